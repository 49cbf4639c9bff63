package app.main.core.ui.quiz

/** The quiz screen's loading overlay observer, under the name the screen imports. */
typealias LoadingObserver<T> = app.quiz.ui.LoadingObserver<T>
