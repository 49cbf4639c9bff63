package app.data.source.local

import app.model.Result2

suspend fun DatabaseHolder.clearDataBaseFromMain(): Result2<Unit> {
    return try {
        // Each table is cleared only if the database and its DAO exist; a null database still
        // reports Success.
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
        Result2.Success(Unit)
    } catch (e: Exception) {
        // A failure partway leaves earlier tables already cleared.
        Result2.Error(e, -1)
    }
}
