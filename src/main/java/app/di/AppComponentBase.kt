package app.di

import app.prefs.AppPreferences
import app.study.category.ActivityComponent

/**
 * What the application exposes of its graph without a cast to [AppComponent].
 */
interface AppComponentBase {

    /**
     * The app-wide preferences store.
     */
    fun getLocalStore(): AppPreferences

    /**
     * Returns a fresh builder for an activity-scoped component.
     */
    fun activityComponentBuilder(): ActivityComponent.Builder
}
