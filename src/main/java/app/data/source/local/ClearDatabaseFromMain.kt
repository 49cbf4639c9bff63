/*
 * Clears eleven DAOs of the holder's database one after another and wraps the outcome in a
 * Resource, turning any exception into an error.
 */
package app.data.source.local

import app.model.Resource

suspend fun DatabaseHolder.clearDatabaseFromMain(): Resource<Unit> {
    return try {
        // A null database skips every clear yet still returns Success.
        database?.getCategoryDao()?.clear()
        database?.getQuestionDao()?.clear()
        database?.getDbInfoDao()?.deleteAll()
        database?.getQuizDao()?.clear()
        database?.getQuizResultDao()?.clear()
        database?.getProgramDao()?.clear()
        database?.getExamDao()?.clear()
        database?.getProgramsQuestionDao()?.clear()
        database?.getResultDao()?.clear()
        database?.getAnalyticsDao()?.clear()
        database?.getPracticeResultDao()?.clear()
        Resource.Success(Unit)
    } catch (e: Exception) {
        // A failure midway leaves the DAOs cleared before it already empty.
        Resource.Error(e, -1)
    }
}
