package app.study.category

import android.app.Activity
import android.view.LayoutInflater
import app.data.repository.QBankRepo
import app.data.repository.StudyCategoryRepo
import app.di.provider.ActivityModule

/**
 * Marker is an empty nested interface with no members.
 */
interface StudyCategoryCallbacks {
    interface Marker {

        fun activityModule(activityModule: ActivityModule): Marker

        fun build(): StudyCategoryCallbacks
    }

    val activity: Activity

    fun getLayoutInflater(): LayoutInflater

    fun provideLayoutInflater(): LayoutInflater

    fun inflater(): LayoutInflater

    fun createQuestionBankUseCase(): QBankRepo

    fun storeComponent(): StudyCategoryRepo

    fun repository(): StudyCategoryRepo
}
