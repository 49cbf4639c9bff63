package app.data.dao

/**
 * Room's name for the ProgramsQuestion DAO; its queries are declared on [RetryPolicy].
 */
interface ProgramsQuestionDao : RetryPolicy
