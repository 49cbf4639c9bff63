package app.utils

import android.content.Context
import app.ui.CoroutineUtils

/**
 * Screens opened from a program's archive list. Each reads the exam id and type stored in
 * AppPreferences just before, except the quiz, which takes them as extras.
 */
fun Context.openArchiveActivity() {
    // Sets no extras, so the details screen shows the exam stored in AppPreferences.
    startActivity(CoroutineUtils.screen(this, CoroutineUtils.EXAM_DETAILS_ACTIVITY))
}

fun Context.openAnswerSheetActivity() {
    startActivity(CoroutineUtils.screen(this, CoroutineUtils.ANSWER_SHEET_ACTIVITY))
}

fun Context.openMeritListActivity() {
    startActivity(CoroutineUtils.screen(this, CoroutineUtils.MERIT_LIST_ACTIVITY))
}

fun Context.openLiveQuizActivity(examId: Int, quizType: Int) {
    // These keys match CoroutineUtils.openLiveQuiz, whose extras the quiz screen reads.
    startActivity(
        CoroutineUtils.screen(this, CoroutineUtils.QUIZ_ACTIVITY)
            .putExtra("_quiz_id_", examId)
            .putExtra("_quiz_tyoe_", quizType)
    )
}
