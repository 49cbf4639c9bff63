/*
 * Keeps the question bank in the local database and stores derived category counts in
 * AppPreferences. Saving a response writes its categories, then its questions, then a
 * last-modified record keyed by a path string. Leaf detection reads the per-category value that
 * AppPreferences.getCategory returns: above zero marks a parent. So updateTotalQuestionPerLeaf
 * stores sub-category counts before it counts questions per leaf. The database reference is
 * nullable, and without it reads return null or an empty list, writes do nothing and counts fall
 * back to 0.
 */
package app.data.source.local

import android.util.Log
import app.prefs.AppPreferences
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.pojo.Analytics
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.data.model.pojo.DBInfo
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.networking.response.QuestionBankResponse
import java.util.LinkedList

class QBankLocalSource (private val appSharedPref: AppPreferences, private val database: AppDatabase?) {

    suspend fun updateBookmarkList(questionId: Int, bookmarkStatus: String, qType: String): Int? {
        // Questions of type "ProgramQuestion" or "exam" live in the ProgramsQuestion table. Every other
        // type, including unknown ones, updates the Question table. Returns null when the
        // database is absent.
        return when (qType) {
            "ProgramQuestion", "exam" -> {
                database?.getProgramsQuestionDao()?.updateBookmarkList(questionId, bookmarkStatus)
            }
            else -> {
                database?.getQuestionDao()?.updateBookmarkList(questionId, bookmarkStatus)
            }
        }
    }

    /** Stores every parent's sub-category count, then the question count of each leaf under the roots. */
    suspend fun updateTotalQuestionPerLeaf() {
        // This has to run first, because saveTotalQPerLeafInSharedPref tells parents from leaves
        // by the per-category value it reads from preferences.
        saveTotalSubCategoriesInSharedPref()
        database?.getCategoryDao()?.getCategories(null)?.forEach { saveTotalQPerLeafInSharedPref(it.id) }
    }

    suspend fun getQuestion(categoryId:Int) :Question?{
        return database?.getQuestionDao()?.getQuestionById(categoryId)
    }

    suspend fun getQuestions(categoryId: Int): List<Question>? {
        return database?.getQuestionDao()?.getQuestionsByCategory(categoryId)
    }

    suspend fun getCategory(categoryId:Int?) :Category?{
        return database?.getCategoryDao()?.getCategory(categoryId)
    }

    suspend fun getAllBookmarkQuestions(): List<Question> {
        val list = arrayListOf<Question>()
        // Each row is tagged "Question", so passing its questionType back to updateBookmarkList
        // routes the change to the Question table. Program rows are tagged "ProgramQuestion",
        // which routes them to ProgramsQuestion. The stored bookmark flag is the string "true",
        // not a boolean.
        val question = database?.getQuestionDao()?.getBookmarkQuestions("true")
        question?.let {
            it.forEach {
                it.questionType = "Question"
                it.isBookmark = "true"
            }
            list.addAll(question)
        }
        val programQuestion = database?.getProgramsQuestionDao()?.getBookmarkQuestions("true")
        programQuestion?.forEach {
            // Program rows are converted by CoroutineUtils.toQuestion so both kinds come back in
            // one list, with Question rows ahead of program rows.
            val programsQuestion = CoroutineUtils.toQuestion(it)
            programsQuestion.isBookmark = "true"
            programsQuestion.questionType = "ProgramQuestion"
            list.add(programsQuestion)
        }
        return list
    }

    suspend fun saveQBankResponse(
        category: Category,
        qBankResponse: QuestionBankResponse
    ): Category {
        Log.d("xyz", "saveQBankResponse: start pp ")
        // Categories are inserted before questions because saveQuestions recounts the leaves right
        // away and logs their titles from the category table.
        if (qBankResponse.categories.isNotEmpty())
            saveCategories(qBankResponse.categories)
        Log.d("xyz", "saveQBankResponse: start pp1 ")
        if (qBankResponse.questions.isNotEmpty())
            saveQuestions(category.id, qBankResponse.questions)

        Log.d("xyz", "saveQBankResponse: start pp2 ")
        // The last-modified record is written even when both lists are empty, so an empty response
        // still updates the stored timestamp.
        saveCategoryInfo(category, qBankResponse.last_modified)
        Log.d("xyz", "saveQBankResponse: end pp")
        return category
    }

    suspend fun getCategories(parentId: Int?): List<Category> {
        val category = arrayListOf<Category>()
        // Top-level categories are always loaded (parent = null)
        if (appSharedPref.getCategoryType() == -1) {
            // A stored category type of -1 means the unfiltered getCategories query is used. The
            // query runs once for the null check and again for the result, and an empty list comes
            // back when the database is absent.
            if (database?.getCategoryDao()?.getCategories(null) != null)
                return database.getCategoryDao().getCategories(null)
            return category
        }
        // Any other stored type is passed as the filter to getSubCategories, still starting from
        // the top level.
        if (database?.getCategoryDao()?.getSubCategories(null, appSharedPref.getCategoryType()) != null)
            return database.getCategoryDao().getSubCategories(null, appSharedPref.getCategoryType())
        return category
    }

    suspend fun savePracticeQuestions(questions: List<Question>) {
        // Unlike saveQuestions, this does not recount questions per leaf in preferences.
        database?.getQuestionDao()?.insert(questions)
    }

    /**
     * Breadth-first walk that returns only the leaf ids below catId, where a leaf is any id whose
     * preference value is not above zero. For example, say 1 has children 2 and 3, 3 has child 4,
     * and only 1 and 3 are above zero. The queue goes [1] then [3], and the result is [2, 4].
     */
    suspend fun getAllSubCategories(catId: Int?): List<Int> {
        val ansList = arrayListOf<Int>()
        val queue = LinkedList<Int>()

        // catId must not be null, or the !! throws. If catId is itself a leaf, the queue stays
        // empty and the result is an empty list.
        if (appSharedPref.getCategory(catId!!) > 0) {
            queue.add(catId)
        }
        while (!queue.isEmpty()) {
            val id = queue.remove()
            var subCategoriesList: List<Category> = arrayListOf()
            if (appSharedPref.getCategoryType() != -1) {
                if (database?.getCategoryDao()?.getSubCategories(id, appSharedPref.getCategoryType()) != null) {
                    subCategoriesList =
                        database.getCategoryDao().getSubCategories(id, appSharedPref.getCategoryType())
                }
            } else {
                if (database?.getCategoryDao()?.getCategories(id) != null) {
                    subCategoriesList = database.getCategoryDao().getCategories(id)
                }
            }
            subCategoriesList.forEach {
                if (appSharedPref.getCategory(it.id) > 0) {
                    queue.add(it.id)
                } else if (it.id != catId) {
                    ansList.add(it.id)
                }
            }
        }
        return ansList
    }

    suspend fun saveTotalQPerLeafInSharedPref(catId: Int) {
        // A leaf stores the count of its own questions. A parent stores nothing for itself and
        // instead stores a count for every leaf under it. The count is 0 when the database is
        // absent.
        if (appSharedPref.getCategory(catId) <= 0) {
            val numberOfQuestions =
                database?.getQuestionDao()?.countQuestionsByCategory(catId) ?: 0
            appSharedPref.saveQuestionUnderCategory(catId, numberOfQuestions)
            // If the category row is missing, the title in this message prints as "null".
            Log.d(
                "Leaf",
                database?.getCategoryDao()?.getCategory(catId)?.title + " -> Question = " + numberOfQuestions
            )
            return
        }
        for (x in getAllSubCategories(catId)) {
            val numberOfQuestions =
                database?.getQuestionDao()?.countQuestionsByCategory(x) ?: 0
            appSharedPref.saveQuestionUnderCategory(x, numberOfQuestions)
            Log.d(
                "Leaf",
                database?.getCategoryDao()?.getCategory(x)?.title + " -> Question = " + numberOfQuestions
            )
        }
    }

    suspend fun saveTotalSubCategoriesInSharedPref() {
        Log.d("xyz", "saveTotalSubCategoriesInSharedPref: ")
        val list =
            database?.getCategoryDao()?.getSubCategoryCounts()
        list?.forEach {
            // Rows with a null parent are skipped, so top-level groups get no stored count.
            it.parent?.let { it1 ->
                Log.d("xyz", "saveTotalSubCategoriesInSharedPref: "+it.parent +", "+it.totalSubCategories)
                appSharedPref.saveSubCategoryOfCategory(it.parent!!, it.totalSubCategories)
            }
        }

    }

    suspend fun saveCategories(category: List<Category>) {
        database?.getCategoryDao()?.insert(category)
    }

    suspend fun saveCategoryInfo(category: Category, last_modified: String) {
        // This key must match the one built in getInfoForCategory character for character. For
        // category 7 it is "questions/v3/question-bank/?category_id=7".
        val path = "questions/v3/question-bank/?category_id=${category.id}"
        val dbInfo = DBInfo(path, last_modified)
        database?.getDbInfoDao()?.insert(dbInfo)
    }

    suspend fun getInfoForCategory(categoryId: Int) : DBInfo?{
        val path = "questions/v3/question-bank/?category_id=$categoryId"
        return database?.getDbInfoDao()?.findById(path)
    }

    suspend fun getAnalyticsCategories(categoryId: Int?):List<Analytics>?{
        return database?.getAnalyticsDao()?.find(categoryId)
    }

    suspend fun getSubCategories(categoryId: Int?, langCode: Int): List<Category>? {
        // The -1 check chooses the unfiltered query, the same way getCategories and
        // getAllSubCategories do.
        if (langCode == -1) {
            return database?.getCategoryDao()?.getCategories(categoryId)
        }
       return database?.getCategoryDao()?.getSubCategories(categoryId, langCode)
    }

    suspend fun saveQuestions(category_id: Int, questions: List<Question>) {
        database?.getQuestionDao()?.insert(questions)
        // The counts are refreshed after the insert so the newly stored questions are included.
        saveTotalQPerLeafInSharedPref(category_id)

    }

    /** Ids of the stored questions of this category. */
    suspend fun getQuestionIdsByCategoryId(categoryId: Int): List<Int> {
        // Returns an empty list when the database is absent or the category has no questions.
        return getQuestions(categoryId)?.map { it.id } ?: emptyList()
    }
}
