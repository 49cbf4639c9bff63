package app.model

/**
 * Outcome of an operation: data on success, an exception plus code on failure, or still loading.
 */
sealed class Result2<out R> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val exception: Exception, val code: Int = -1) : Result2<Nothing>()
    object Loading : Result2<Nothing>()

    /**
     * The when needs no else branch because the class is sealed and every case is listed.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=${this.data}]"
            is Error -> "Error[code=${this.code} exception=${this.exception}]"
            Loading -> "Loading"
        }
    }
}
