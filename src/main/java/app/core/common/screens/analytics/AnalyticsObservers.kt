package app.core.common.screens.analytics

/**
 * The analytics screen's observers under the names it imports: the loading toggle and the list
 * observer of app.screens.analytics.
 */
typealias AnalyticsObserver = app.screens.analytics.LoadingToggle

typealias AnalyticsLoadingObserver<T> = app.screens.analytics.AnalyticsObserver<T>
