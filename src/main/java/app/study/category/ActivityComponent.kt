package app.study.category

import android.app.Activity
import android.view.LayoutInflater
import app.data.repository.QBankRepo
import app.data.repository.StudyCategoryRepo
import app.di.provider.ActivityModule

/**
 * What an activity-scoped component provides; Builder makes one from an activity's module.
 */
interface ActivityComponent {
    interface Builder {

        /**
         * Returns the builder so that calls can be chained.
         */
        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): ActivityComponent
    }

    /**
     * The activity this component was built for.
     */
    val activity: Activity

    fun getLayoutInflater(): LayoutInflater

    fun provideQBankRepo(): QBankRepo

    fun provideStudyCategoryRepo(): StudyCategoryRepo
}
