/*
 * Serves category, question, bookmark and analytics data by combining remote fetches with a local
 * store. Remote calls run on the IO dispatcher through CoroutineUtils.runWith, and successful
 * results are written to localSource. On failure, category loading falls back to cached data, and
 * question-bank loading swallows the error. The study-question methods read only from the local
 * store and split questions into read and unread using appSharedPref, where a stored value of 1
 * marks a question as read. appSharedPref must be assigned before either study method runs.
 */
package app.data.repository

import android.util.Log
import app.data.remote.CategoriesCoroutine
import app.data.remote.PracticeQuestionsCoroutine
import app.data.remote.QuestionBankCoroutine
import app.data.remote.QuestionBankRemoteApi
import app.data.source.local.QBankLocalSource
import app.model.Resource
import app.prefs.AppPreferences
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.data.model.pojo.Analytics
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.data.model.pojo.Question
import kotlinx.coroutines.Dispatchers

class QBankRepo constructor(
        val localSource: QBankLocalSource,
        private val remoteSource: QuestionBankRemoteApi
) {


     /**
      * Must be set from outside before getStudyQuestionByFlag or
      * getStudyQuestionForModelORPrevious is called, or the lateinit access throws.
      */
     lateinit var appSharedPref: AppPreferences

    suspend fun getCategories(category: Category?, updateDate: String?): Resource<List<Category>> {
        // A null category fetches the whole category list. Otherwise the question bank for that
        // one category is fetched, passing updateDate along.
        return if (category == null) loadCategories() else loadCategoriesById(category, updateDate)
    }

    suspend fun loadCategories(): Resource<List<Category>> {
        val categories = CoroutineUtils.runWith(Dispatchers.IO, CategoriesCoroutine(remoteSource))
        when (categories) {
            is Resource.Success -> {
                Log.d("abc", "loadCategories: " + categories.data)
                // The fresh list is cached before it is returned, so the Error branch below can
                // serve it on a later failed call.
                localSource.saveCategories(categories.data)
                return categories
            }
            is Resource.Error -> {
                // An empty cached list still yields Success. Error with code -1 is returned only
                // when the local source gives null.
                val cacheCategories = localSource.getCategories(null)
                return if (cacheCategories != null) {
                    Resource.Success(cacheCategories)
                } else {
                    Resource.Error(Exception("no categories found"), -1)
                }
            }
            else -> {}
        }
        // Reached only for a result that is neither Success nor Error, and that case is reported
        // as Loading.
        return Resource.Loading
    }

    suspend fun loadCategoriesById(category: Category, updateDate: String?): Resource<List<Category>> {
        val result = CoroutineUtils.runWith(Dispatchers.IO, QuestionBankCoroutine(remoteSource, category.id, updateDate))
        when (result) {
            is Resource.Success -> {
                val questionBankResponse = result.data
                // Storage is written only when the response has at least one category or one
                // question, so an empty response leaves the local data untouched.
                if (questionBankResponse.categories.isNotEmpty() || questionBankResponse.questions.isNotEmpty()) {
                    localSource.saveQBankResponse(category, questionBankResponse)
                }
                // Both Success and Error return an empty list, so callers must read the saved data
                // back through localSource and cannot learn from this result whether the fetch
                // failed.
                return Resource.Success(emptyList())
            }
            is Resource.Error -> {
                return Resource.Success(emptyList())
            }
            else -> {}
        }
        return Resource.Loading

    }

    suspend fun getSubCategories(id: Int, level: Int): Resource<List<Category>> {
        // An id of -1 is passed to the local source as null.
        val categories = localSource.getSubCategories(if (id == -1) null else id
                , level)

        // A null from the local source becomes an empty Success, so this method never returns
        // Error.
        return Resource.Success(categories ?: emptyList())
    }

    suspend fun getUserProgressCount(id: Int, categoryType: String, flag: String): Int? {
        // Delegates to localSource.updateBookmarkList and returns its possibly null count
        // unchanged.
        return localSource.updateBookmarkList(id, categoryType, flag)
    }

    suspend fun getAnalyticsCategories(id: Int): Resource<List<Analytics>> {
        val categories = localSource.getAnalyticsCategories(if (id == -1) null else id)
        return Resource.Success(categories ?: emptyList())

    }

    suspend fun loadPracticeQuestions(category: Category): List<Question> {
        val bankResponse = CoroutineUtils.runWith(Dispatchers.IO, PracticeQuestionsCoroutine(remoteSource, category.id))
        when (bankResponse) {
            is Resource.Success -> {
                // Only a non-empty list is saved. On Error, the empty list below is returned and
                // nothing is cached.
                if (bankResponse.data.isNotEmpty()) localSource.savePracticeQuestions(bankResponse.data)
                return bankResponse.data
            }
            is Resource.Error -> {
                return emptyList()
            }
            else -> {}


        }

        return emptyList()
    }

    suspend fun getPracticeQuestionByCategoryId(categoryId: Int): List<Question> {
        // An id with no stored category returns an empty list without any network call.
        val category = localSource.getCategory(categoryId)
                ?: return emptyList()
        val loadPracticeQuestions = loadPracticeQuestions(category)
        return loadPracticeQuestions
    }

    suspend fun getQuestionByCategoryId(id: Int): Resource<List<Category>> {
        var lastDate: String? = null
        val dbInfo = localSource.getInfoForCategory(id)
        // The stored update_date, if present, is forwarded as updateDate. With no info record,
        // null is sent.
        dbInfo?.update_date?.let { lastDate = it }
        val category = localSource.getCategory(id)
                ?: return Resource.Success(emptyList())
        return loadCategoriesById(category, lastDate)

    }

    suspend fun getAllBookmarkStudyQuestions(): Resource<List<Question>> {
        val questions = localSource.getAllBookmarkQuestions()
        // An empty bookmark list is reported as Error code -1 rather than as an empty Success.
        return if (questions.isNotEmpty()) {
            Resource.Success(questions)
        } else {
            Resource.Error(Exception("no questions found"), -1)
        }


    }

    suspend fun getCategory(id: Int?): Resource<Category> {
        val category = localSource.getCategory(id)
        return category?.let {
            Resource.Success(it)
        } ?: run {
            // The braces are literal text, so id 5 produces "no category found id {5}".
            Resource.Error(Exception("no category found id {$id}"), -1)
        }
    }

    // Up to 20 questions: unread ones first, then filled up with already read ones
    suspend fun getStudyQuestionByFlag(qtypeId:Int): Resource<List<Question>> {
        val categoryQuestions=localSource.getQuestions(qtypeId)
        val unreadQuestions= categoryQuestions?.filterTo(arrayListOf(),{
            // A question with a null id throws here. Any stored value other than 1, including
            // none, counts as unread.
            val value=appSharedPref.getValueById(it.id!!)
            value!=1
        })?.toMutableList()
        val size = unreadQuestions?.size ?: 0
        val questions= arrayListOf<Question>()
        // Example: 35 unread gives 20 here and skips the read fill. 12 unread and 30 read gives 12
        // unread plus 8 read.
        val unreadCount = if (size > 20) 20 else size
        val unreadToAdd: List<Question>? = unreadQuestions?.subList(0, unreadCount)
        if (unreadToAdd != null) {
            questions.addAll(unreadToAdd)
        }
        val lastSize=unreadToAdd?.size?:0
        if(lastSize!=20 ){
            // The questions are queried again here instead of reusing categoryQuestions.
            val allQuestions=localSource.getQuestions(qtypeId)
            val readQuestions= allQuestions?.filterTo(arrayListOf(),{
                val value=appSharedPref.getValueById(it.id!!)
                value==1
            })?.toMutableList()
            val remainingSize=20-lastSize
            // minOf keeps subList in bounds when fewer read questions exist than the slots left.
            val readToAdd=if (readQuestions != null)readQuestions.subList(0,minOf(remainingSize,readQuestions.size)) else null
            if (readToAdd != null) {
                questions.addAll(readToAdd)
            }
        }
        for (element in questions) {
            // parseBoolean is true only for "true" in any letter case. A null or any other text
            // sets isBookmark to "false".
            if (java.lang.Boolean.parseBoolean(element.is_bookmarked)) {
                element.isBookmark = "true"
            } else {
                element.isBookmark = "false"
            }
        }

        // Error is returned only when the category has no questions at all, read or unread.
        return if (questions.size != 0) {
            Resource.Success(questions)
        } else {
            Resource.Error(Exception("all questions readed id {$qtypeId}"), -1)
        }
    }

    suspend fun getStudyQuestionForModelORPrevious(qtypeId:Int): Resource<List<Question>> {
        val categoryQuestions=localSource.getQuestions(qtypeId)
        val unreadQuestions= categoryQuestions?.filterTo(arrayListOf(), {
            val value=appSharedPref.getValueById(it.id!!)
                  value!=1
        })?.toMutableList()
        val size = unreadQuestions?.size ?: 0
        val questions = mutableListOf<Question>()
        // subList(0, size) keeps every unread question, with no cap of 20 as in
        // getStudyQuestionByFlag. Read questions are never added.
        val unreadToAdd: List<Question>? = unreadQuestions?.subList(0,size)
        if (unreadToAdd != null) {
            questions.addAll(unreadToAdd)
        }

        for (element in questions) {
            if (java.lang.Boolean.parseBoolean(element.is_bookmarked)) {
                element.isBookmark = "true"
            } else {
                element.isBookmark = "false"
            }
        }

        // Once every question is marked read, this returns Error code -1.
        return if (questions.size != 0) {
            Resource.Success(questions)
        } else {
            Resource.Error(Exception("all questions readed id {$qtypeId}"), -1)
        }
    }

    suspend fun getQuestion(id: Int): Resource<Question> {
        val question = localSource.getQuestion(id)
        return if (question != null) {
            Resource.Success(question)
        } else {
            // A missing question id yields Error code -1, and its message shows the id inside
            // literal braces.
            Resource.Error(Exception("no question found id {$id}"), -1)
        }

    }


    /**
     * Passes the local source's result through unchanged, with no remote fallback.
     */
    suspend fun getSubCategoryIds(id: Int): List<Int> = localSource.getAllSubCategories(id)
}
