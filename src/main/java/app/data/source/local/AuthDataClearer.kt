package app.data.source.local

import app.model.Result2

/**
 * Wipes every local table tied to the signed-in session.
 */
class AuthDataClearer(private val holder: DatabaseHolder) {

    suspend fun clearDataBase(): Result2<Unit> {
        return try {
            // Tables are cleared one after another; a missing database or DAO is skipped
            holder.database?.examResultDao()?.deleteAll()
            holder.database?.questionResultDao()?.deleteAll()
            holder.database?.analyticsDao()?.deleteAll()
            holder.database?.quizDao()?.deleteAll()
            holder.database?.practiceResultDao()?.deleteAll()
            holder.database?.categoryDao()?.deleteAll()
            holder.database?.dbInfoDao()?.deleteAll()
            holder.database?.examDao()?.deleteAll()
            holder.database?.programDao()?.deleteAll()
            holder.database?.programsQuestionDao()?.deleteAll()
            holder.database?.questionDao()?.deleteAll()
            holder.database?.userSignInDao()?.deleteAll()

            Result2.Success(Unit)
        } catch (e: Exception) {
            // The failure is returned as an error with code -1 rather than thrown.
            Result2.Error(e, -1)
        }
    }

}
