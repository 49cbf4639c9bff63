package app.data.source.local

import app.model.Resource

class GetTitleCoroutine(private val source: LocalSourceDependencies)  {
    suspend operator fun invoke(): Resource<String?> {
        return try {
            var title: String? = null
            val db = source.database
            val quizDao = db?.getQuizDao()
            if (db != null && quizDao != null ) {
                val catId = source.appSharedPref.getQuizId()
                val quiz =
                    quizDao.getQuizByIdAndUser(
                        catId,
                        source.appSharedPref.getUserId()
                    )
                if(quiz != null) {
                    title = db.getCategoryDao().getCategory(quiz.rootCat).title
                }
            }

            Resource.Success(title)
        } catch (e: Exception) {
            Resource.Error(e, -1)
        }
    }
}
