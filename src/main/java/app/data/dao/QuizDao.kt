package app.data.dao

/**
 * Room's name for the Quiz DAO; its queries are declared on [ExportTask].
 */
interface QuizDao : ExportTask
