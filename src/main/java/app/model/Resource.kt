/*
 * Models a result as Success with data, Error with an exception and status code, or the Loading
 * singleton.
 */
package app.model

sealed class Resource<out R> {
    data class Success<out T>(val data: T) : Resource<T>()
    /**
     * code is -1 when the caller supplies none.
     */
    data class Error(val exception: Exception, val code: Int = -1) : Resource<Nothing>()
    object Loading : Resource<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=${this.data}]"
            is Error -> "Error[code=${this.code} exception=${this.exception}]"
            Loading -> "Loading"
        }
    }
}
