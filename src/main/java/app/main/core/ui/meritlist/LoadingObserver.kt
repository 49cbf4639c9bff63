package app.main.core.ui.meritlist

/** The merit list's loading observer, under the name the screen imports. */
typealias LoadingObserver<T> = app.exam.statistics.LoadingObserver<T>
