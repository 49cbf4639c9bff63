/*
 * Loads the question containers an answer sheet shows, in four variants (all, right-answered,
 * skipped, wrong-answered) that share one branching pattern on the type argument. Type 2 asks the
 * local source for quiz containers with a start id of -1, and type 8 asks for the unfiltered
 * container list. Any other type reads the archived practice id list from preferences, decodes it
 * with Gson and passes its last id as the start id. Each local read, including the two title
 * lookups, runs inside withContext(Dispatchers.IO).
 */
package app.data.repository

import app.data.source.local.LocalSourceDependencies
import app.model.Resource
import app.prefs.AppPreferences
import com.google.gson.Gson
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.data.source.local.ExamLoader
import app.data.source.local.GetTitleCoroutine
import com.valrimex.job_preparation.data.model.pojo.Exam

/**
 * Keeps no state of its own: results come from localSource, and appSharedPref and gson serve only
 * to find the archived start id.
 */
class AnswerSheetRepo(
    private val localSource: LocalSourceDependencies,
    private val appSharedPref: AppPreferences,
    private val gson: Gson
) {

    /** Category title of the stored practice quiz. */
    suspend fun getPracticeTitle(): Resource<String?> =
        withContext(Dispatchers.IO) { GetTitleCoroutine(localSource)() }

    /** The stored live exam, for its title. */
    suspend fun getLiveExamTitle(): Resource<Exam?> =
        withContext(Dispatchers.IO) { ExamLoader(localSource).getExam() }

    // for QuestionContainer List

    suspend fun getQuestionContainerList(type: Int): Resource<List<QuestionContainer>> {
        // Type 2 never reads preferences; it always passes -1 as the start id together with the
        // type.
        return if(type == 2) {
            withContext(Dispatchers.IO) {
                localSource.fetchQuizQuestionContainers(
                    -1,
                    type
                )
            }
        }else if(type == 8){
            // Type 8 ignores the archive and returns the same list that an empty archived id list
            // falls back to.
            withContext(Dispatchers.IO) { localSource.fetchQuestionContainerList() }
        }else{
            // Every other type looks up the archived id list stored under the current archived id
            // and user id; the result is JSON text.
            val jsonId = appSharedPref.getArchivedPracticeList(appSharedPref.recentArchivedId, appSharedPref.userId)

            // A stored value such as "[3, 7, 12]" decodes to three ids; the copy into a
            // MutableList is only read, never changed.
            val idList: Array<Int> = gson.fromJson(jsonId, Array<Int>::class.java)
            val idArrayList: MutableList<Int> = idList.toMutableList()

            // With no archived ids there is no start id to pass, so the unfiltered container list
            // is returned instead.
            if (idArrayList.isEmpty()) {
                return withContext(Dispatchers.IO) { localSource.fetchQuestionContainerList() }
            }

            // The last element is used, not the largest: for "[3, 7, 12]" the start id is 12, and
            // for "[12, 3]" it is 3.
            val startId = idArrayList.last()

            return withContext(Dispatchers.IO) { localSource.fetchQuizQuestionContainers(startId, type) }

        }

    }

    /**
     * Follows the same three-way choice as getQuestionContainerList, but each branch asks for
     * right-answered containers.
     */
    suspend fun getRightAnsQuestionContainerList(type: Int): Resource<List<QuestionContainer>> {
        return if(type == 2) {
            withContext(Dispatchers.IO) {
                localSource.fetchRightAnsQuizContainers(
                    -1,
                    type
                )
            }
        }else if(type == 8){
            withContext(Dispatchers.IO) { localSource.fetchRightAnsContainerList() }
        }else{
            val jsonId = appSharedPref.getArchivedPracticeList(appSharedPref.recentArchivedId, appSharedPref.userId)

            val idList: Array<Int> = gson.fromJson(jsonId, Array<Int>::class.java)
            val idArrayList: MutableList<Int> = idList.toMutableList()

            if (idArrayList.isEmpty()) {
                return withContext(Dispatchers.IO) { localSource.fetchRightAnsContainerList() }
            }

            val startId = idArrayList.last()
            return withContext(Dispatchers.IO) { localSource.fetchRightAnsQuizContainers(startId, type) }
        }
    }

    /**
     * Follows the same three-way choice, with each branch asking for skipped containers; the
     * fallback for an empty id list is fetchSkippedContainerList.
     */
    suspend fun getSkippedQuestionContainerList(type: Int): Resource<List<QuestionContainer>> {
        return if(type == 2) {
            withContext(Dispatchers.IO) {
                localSource.fetchSkippedQuizContainers(
                    -1,
                    type
                )
            }
        }else if(type == 8){
            withContext(Dispatchers.IO) { localSource.fetchSkippedContainerList() }
        }else{
            val jsonId =
                appSharedPref.getArchivedPracticeList(
                    appSharedPref.recentArchivedId,
                    appSharedPref.userId
                )
            val idList: Array<Int> = gson.fromJson(jsonId, Array<Int>::class.java)
            val idArrayList: MutableList<Int> = idList.toMutableList()

            if (idArrayList.isEmpty()) {
                return withContext(Dispatchers.IO) { localSource.fetchSkippedContainerList() }
            }

            val startId = idArrayList.last()
            return withContext(Dispatchers.IO) { localSource.fetchSkippedQuizContainers(startId, type) }
        }
    }

    /**
     * Follows the same three-way choice, with each branch asking for wrong-answered containers.
     */
    suspend fun getWrongAnsQuestionContainerList(type: Int): Resource<List<QuestionContainer>> {
        return if(type == 2) {
            withContext(Dispatchers.IO) {
                localSource.fetchWrongAnsQuizContainers(
                    -1,
                    type
                )
            }
        }else if(type == 8){
            withContext(Dispatchers.IO) { localSource.fetchWrongAnsContainerList() }
        }else{
            val jsonId =
                appSharedPref.getArchivedPracticeList(
                    appSharedPref.recentArchivedId,
                    appSharedPref.userId
                )
            val idList: Array<Int> = gson.fromJson(jsonId, Array<Int>::class.java)
            val idArrayList: MutableList<Int> = idList.toMutableList()

            if (idArrayList.isEmpty()) {
                return withContext(Dispatchers.IO) { localSource.fetchWrongAnsContainerList() }
            }

            val startId = idArrayList.last()
            return withContext(Dispatchers.IO) {
                localSource.fetchWrongAnsQuizContainers(
                    startId,
                    type
                )
            }
        }
    }
}
