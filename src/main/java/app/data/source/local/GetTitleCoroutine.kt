package app.data.source.local

import app.model.Result2 as Result

class GetTitleCoroutine(private val source: LocalSourceDependencies)  {
    suspend operator fun invoke(): Result<String?> {
        return try {
            var title: String? = null
            val db = source.database
            val udao = db?.getQuizDao()
            if (db != null && udao != null ) {
                val catId = source.appSharedPref.getQuizId()
                val quiz =
                    udao.getQuizByIdAndUser(
                        catId,
                        source.appSharedPref.getAuthTokenId()
                    )
                if(quiz != null) {
                    title = db.getCategoryDao().getCategory(quiz.rootCat).title
                }
            }

            Result.Success(title)
        } catch (e: Exception) {
            Result.Error(e, -1)
        }
    }
}
