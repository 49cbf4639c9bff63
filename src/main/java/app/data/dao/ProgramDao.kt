package app.data.dao

/**
 * Room's name for the Program DAO; its queries are declared on [QueryResult].
 */
interface ProgramDao : QueryResult
