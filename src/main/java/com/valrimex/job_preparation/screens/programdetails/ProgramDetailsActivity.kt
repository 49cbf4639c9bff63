package com.valrimex.job_preparation.screens.programdetails

import androidx.appcompat.app.AppCompatActivity
import app.di.AppComponent
import com.valrimex.job_preparation.MyApplication

/**
 * A program with its routine, results and archive. For now it holds the graph accessors its
 * fragments call.
 */
class ProgramDetailsActivity : AppCompatActivity() {

    val component: AppComponent.TrainingComponentBuilder by lazy { trainingComponentBuilder() }

    fun trainingComponentBuilder(): AppComponent.TrainingComponentBuilder {
        return ((application as MyApplication).appComponent as AppComponent).TrainingComponentBuilder(null)
    }
}
