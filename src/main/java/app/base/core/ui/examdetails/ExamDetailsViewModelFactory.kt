package app.base.core.ui.examdetails

/** The exam details view model's factory under the name the screen uses. */
typealias ExamDetailsViewModelFactory = app.examdetails.FullRoutineViewModelFactory
