package app.data.converter

import java.util.Date

/**
 * Stores a Date as its epoch milliseconds.
 */
class DateConverter {
    /**
     * Round-trips exactly at millisecond precision: Date(1000L).time is 1000.
     */
    fun dateToTimestamp(date: Date): Long = date.time

    fun fromTimestamp(value: Long): Date = Date(value)
}
