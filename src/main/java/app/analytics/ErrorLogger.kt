package app.analytics

/**
 * Records an error value under a key.
 */
interface ErrorLogger {
    /**
     * Both parameters are non-null, so a caller with no message passes an empty string.
     */
    fun logError(tag: String, message: String)
}
