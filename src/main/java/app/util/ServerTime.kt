package app.util

/**
 * Example: "12:00:00.123456" becomes "12:00:00.123". A fraction of three digits or fewer is left
 * unchanged.
 */
private val SUB_MILLIS = Regex("(\\.\\d{3})\\d+")

/**
 * The server's time with its six-digit fraction cut to milliseconds: SimpleDateFormat would read
 * all six digits as a millisecond count.
 */
fun String.toMillisFraction(): String = replace(SUB_MILLIS, "$1")
