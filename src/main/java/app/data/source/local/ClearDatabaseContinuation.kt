package app.data.source.local

import app.model.Result2

suspend fun DatabaseHolder.clearDataBaseFromMain(): Result2<Unit> {
    return try {
        // Each table is cleared only if the database and its DAO exist; a null database still
        // reports Success.
        database?.getExamDao()?.clear()
        database?.getProgramsQuestionDao()?.clear()
        database?.getPracticeDao()?.deleteAll()
        database?.getUserSignInDao()?.clear()
        database?.getPracticeResultDao()?.clear()
        database?.getCategoryDao()?.clear()
        database?.getQuestionDao()?.clear()
        database?.getQuizResultDao()?.clear()
        database?.getBookmarkDao()?.clear()
        database?.getAnalyticsDao()?.clear()
        database?.getResultDao()?.clear()
        Result2.Success(Unit)
    } catch (e: Exception) {
        // A failure partway leaves earlier tables already cleared.
        Result2.Error(e, -1)
    }
}
