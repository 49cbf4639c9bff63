/*
 * Deletes all rows from each table reachable through the holder's database, one DAO at a time, and
 * reports the outcome as a Resource: Success once every delete has run, Error with code -1 if any
 * of them throws.
 */
package app.data.source.local

import app.model.Resource

class AuthDataClearer(private val holder: DatabaseHolder) {

    suspend fun clearDatabase(): Resource<Unit> {
        return try {
            // Tables are cleared one after another; a missing database or DAO is skipped
            holder.database?.getResultDao()?.deleteAll()
            holder.database?.getQuizResultDao()?.deleteAll()
            holder.database?.getAnalyticsDao()?.deleteAll()
            holder.database?.getQuizDao()?.deleteAll()
            holder.database?.getPracticeResultDao()?.deleteAll()
            holder.database?.getCategoryDao()?.deleteAll()
            holder.database?.getDbInfoDao()?.deleteAll()
            holder.database?.getExamDao()?.deleteAll()
            holder.database?.getProgramDao()?.deleteAll()
            holder.database?.getProgramsQuestionDao()?.deleteAll()
            holder.database?.getQuestionDao()?.deleteAll()
            holder.database?.getUserSignInDao()?.deleteAll()

            Resource.Success(Unit)
        } catch (e: Exception) {
            // An exception from any delete skips the remaining ones, so tables cleared before it
            // stay empty while later tables keep their rows.
            Resource.Error(e, -1)
        }
    }

}
