/*
 * Wraps a shared PrefsCache with typed getters and setters for quiz, user and category settings,
 * each stored under a fixed key or a key built from a prefix plus ids. A getter and its setter
 * meet only through the key string they build, so both must build exactly the same text.
 * Solved-question counts also mix in the user id read at call time. The companion keeps one lazily
 * made instance for callers that hold none, and the Kotlin properties at the end route to the same
 * functions.
 */
package app.prefs

import android.content.Context

class AppPreferences(context: Context) {
    // Process-wide preference cache shared by all instances
    val cache: PrefsCache = PrefsCache.getInstance(context)

    fun saveStateValue       (stateValue: String) { cache.putString (KEY_STATE_VALUE, stateValue)         }
    fun saveQuestionUnderCategory(catId: Int, count: Int) {
        // A zero count is skipped, so an earlier nonzero count for that category stays stored and
        // is what getQuestionUnderCategory keeps returning.
        if (count == 0) return
        cache.putInt("$KEY_QUESTION_UNDER_CATEGORY$catId", count)
    }
    fun saveUserStandingPosition  (position: Int) { cache.putInt(KEY_USER_STANDING_POSITION, position) }
    fun removeKey            (key: String)  { cache.removeKey(key)                     }

    fun getQuestionUnderCategory(catId: Int): Int {
        // Category 4 reads "question_under_category_4", the same key saveQuestionUnderCategory
        // writes.
        val key = "$KEY_QUESTION_UNDER_CATEGORY$catId"
        return cache.getInt(key)
    }
    fun getCategory(catId: Int): Int {
        // Category 4 reads "category_4", which saveSubCategoryOfCategory writes; it shares no key
        // with getQuestionUnderCategory.
        val key = KEY_CATEGORY + catId
        return cache.getInt(key)
    }

    fun saveCachedQuizQuestion    (quizId: Int, questionId: Int, value: String) {
        // The braces in this template are literal text, so quiz 5, question 9 is stored under
        // "cached_quiz_question_{5}_{9}"; any reader must build that same form.
        cache.putString("$KEY_CACHE_DATA{$quizId}_{$questionId}", value)
    }

    fun setCategoryType      (type: Int)  { cache.putInt (KEY_CATEGORY_TYPE, type)         }
    fun setNotification      (value: String) { cache.putString (KEY_NOTIFICATION, value)       }
    fun setUserId           (userId: Int) { cache.putInt (KEY_USER_ID, userId)    }
    fun setMeritListVisibility(value: String){ cache.putString(KEY_MERIT_LIST_VISIBILITY, value)}
    fun setQuizId (quizId: Int) { cache.putInt (KEY_QUIZ_ID,   quizId)    }
    fun setTitle             (title: String?) {
        // A null title deletes the key instead of storing a value.
        if (title == null) removeKey(KEY_TITLE)
        else cache.putString(KEY_TITLE, title)
    }
    fun setQuizType          (type: Int) { cache.putInt (KEY_QUIZ_TYPE, type)    }
    fun setResultSubmitValue (value: String){ cache.putString(KEY_RESULT_SUBMIT, value)       }
    fun setAnswerSheetVisibility(value: String){ cache.putString(KEY_ANSWER_SHEET, value)      }

    fun getUserId           (): Int { return   cache.getInt(KEY_USER_ID)}
    fun getQuizId            (): Int { return  cache.getInt(KEY_QUIZ_ID)}
    fun getTitle             (): String? { return  cache.getString(KEY_TITLE)}
    /**
     * Falls back to TYPE_UNDEFINED (-1) when no quiz type has been set.
     */
    fun getQuizType          (): Int { return cache.getIntOrDefault(KEY_QUIZ_TYPE, TYPE_UNDEFINED)}

    companion object {
        @JvmField
        var instance: AppPreferences? = null

        // ------------------------------------------------------------------
        // -----------------------------Keys---------------------------------
        // ------------------------------------------------------------------

        const val KEY_USER_ID             = "_auth_token_id"
        /**
         * These strings are the stored key names, so editing one leaves values already saved under
         * the old name unread.
         */
        const val KEY_QUIZ_ID             = "_quiz_id_"
        const val KEY_TITLE               = "_title_"
        const val KEY_QUIZ_TYPE           = "_quiz_tyoe_"
        const val KEY_RESULT_SUBMIT       = "_result_submit_value_"
        const val KEY_ANSWER_SHEET        = "_answer_sheet_visibility_"
        const val KEY_MERIT_LIST_VISIBILITY = "_merit_list_visibility_"
        const val KEY_STATE_VALUE        = "_state_value_"
        const val KEY_RECENT_ARCHIVED_ID = "_recent_archived_id_"
        const val KEY_QUESTION_UNDER_CATEGORY = "question_under_category_"
        const val KEY_CATEGORY = "category_"
        const val KEY_CATEGORY_TYPE = "category_type"
        const val KEY_NOTIFICATION = "notification"
        const val KEY_CACHE_DATA = "cached_quiz_question_"
        const val KEY_USER_STANDING_POSITION = "_user_standing_position"
        const val KEY_ARCHIVED_PRACTICE_LIST = "archive_practice_list_"

        /**
         * Fallback value that getQuizType returns when no type is stored.
         */
        const val TYPE_UNDEFINED = -1
        const val KEY_LAUNCHED_WITH_EXAM_ID = "_launched_with_exam_id_"

        /**
         * The shared instance, made on first use.
         */
        @JvmStatic
        fun getInstanceSync(context: Context): AppPreferences? =
            instance ?: synchronized(AppPreferences::class.java) {
                // The null check is repeated inside the lock so that threads racing on first use
                // build only one instance; the context of the first call is the one kept, and
                // later contexts are ignored.
                instance ?: AppPreferences(context).also { instance = it }
            }
    }

    fun getRecentArchivedId    (): Int { return cache.getInt(KEY_RECENT_ARCHIVED_ID)}

    fun getSolvedQuestionCount(catId: Int): Int {
        // Key is scoped by the current user id, e.g. user 12, cat 4 gives
        // "12_solved_question_under_cat_id_4"; a changed user id reads a different count,
        // defaulting to 0.
        return cache.getIntOrDefault(getUserId().toString() + "_solved_question_under_cat_id_" + catId,0)
    }

    fun saveSolvedQuestionCount(catId: Int, count: Int){
        // Must build the same key as getSolvedQuestionCount, so both depend on the user id
        // at call time.
        cache.putInt(getUserId().toString() + "_solved_question_under_cat_id_" + catId, count)
    }
    /**
     * The key is the id's decimal text, e.g. id 7 reads "7", with -1 as the fallback.
     */
    fun getValueById(id: Int): Int {
        return  cache.getIntOrDefault(id.toString(), -1)
    }

    /**
     * Quiz 3, position 2 reads "archive_practice_list_3_2"; when nothing is stored, the text "[]"
     * is returned.
     */
    fun getArchivedPracticeList(quizId: Int, position: Int): String {
        return cache.getStringOrDefault("${KEY_ARCHIVED_PRACTICE_LIST}${quizId}_$position", "[]")
    }


    /**
     * -1 is the fallback when no position is stored; userRank reads through here.
     */
    fun getUserStandingPosition() : Int{
        return cache.getIntOrDefault(KEY_USER_STANDING_POSITION, -1)
    }

    /**
     * Quiz 3, question 5 reads "wrong_ans_list_3_5"; no setter in this class writes that key.
     */
    fun getWrongAnswerList(quizId: Int, questionNo: Int) : String{
        return cache.getString("wrong_ans_list_${quizId}_$questionNo")
    }

    fun getCategoryType(): Int {
        return cache.getInt(KEY_CATEGORY_TYPE)
    }

    /**
     * The flag is kept as text, so an unset value comes back as the string "false", not a Boolean.
     */
    fun getNotification(): String {
        return cache.getStringOrDefault(KEY_NOTIFICATION, "false")
    }

    /**
     * The caller supplies the whole key; no prefix is added.
     */
    fun getQuizState(key: String): String = cache.getString(key)
    fun getResultSubmitValue(): String = cache.getString(KEY_RESULT_SUBMIT)
    /**
     * Writes the "category_<id>" key that getCategory reads.
     */
    fun saveSubCategoryOfCategory(catId: Int, count: Int) = cache.putInt(KEY_CATEGORY + catId, count)
    /**
     * Same text-flag pattern as getNotification: "false" when unset.
     */
    fun getLaunchedWithExamId(): String = cache.getStringOrDefault(KEY_LAUNCHED_WITH_EXAM_ID, "false")
    fun setLaunchedWithExamId(value: String) = cache.putString(KEY_LAUNCHED_WITH_EXAM_ID, value)

    // Property names callers use; the JVM names keep them apart from the functions above.
    var quizId: Int
        @JvmName("quizIdValue") get() = getQuizId()
        @JvmName("quizIdValue") set(value) = setQuizId(value)
    var quizType: Int
        @JvmName("quizTypeValue") get() = getQuizType()
        @JvmName("quizTypeValue") set(value) = setQuizType(value)
    var title: String?
        @JvmName("titleValue") get() = getTitle()
        @JvmName("titleValue") set(value) = setTitle(value)
    var userId: Int
        @JvmName("userIdValue") get() = getUserId()
        @JvmName("userIdValue") set(value) = setUserId(value)
    val recentArchivedId: Int @JvmName("recentArchivedIdValue") get() = getRecentArchivedId()
    val categoryType: Int @JvmName("categoryTypeValue") get() = getCategoryType()
    /**
     * userRank is another name for the standing position, with the same -1 fallback.
     */
    val userRank: Int @JvmName("userRankValue") get() = getUserStandingPosition()
}
