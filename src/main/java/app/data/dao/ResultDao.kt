package app.data.dao

/**
 * Room's name for the Result DAO; its queries are declared on [ChangeListener].
 */
interface ResultDao : ChangeListener
