package app.answersheet.bookmark

import app.study.StudyQuestionViewModel.StudyQuestionViewModelFactory

/**
 * Marker interface with no members.
 */
interface AnswerSheetMarker {

    fun provideRepository(): AnswerSheetViewModel.Factory

    fun provideViewModelSource(): StudyQuestionViewModelFactory

    fun createQuestionBankFeature(): AnswerSheetViewModel.AnswerSheetViewModelFactory
}
