package app.answersheet.bookmark

import app.study.StudyQuestionViewModel.StudyQuestionViewModelFactory

/**
 * The answer sheet screens' view model factories.
 */
interface AnswerSheetComponent {

    /**
     * The view model takes a repository, so it needs this factory.
     */
    fun provideAnswerSheetViewModelFactory(): AnswerSheetViewModel.AnswerSheetViewModelFactory

    fun provideStudyQuestionViewModelFactory(): StudyQuestionViewModelFactory
}
