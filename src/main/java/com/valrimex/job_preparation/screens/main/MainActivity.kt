package com.valrimex.job_preparation.screens.main

import androidx.appcompat.app.AppCompatActivity
import app.di.AppComponent
import app.di.AppComponentBase
import com.valrimex.job_preparation.MyApplication

/**
 * The dashboard. For now it holds the graph accessors its fragments call.
 */
class MainActivity : AppCompatActivity() {

    val appComponent: AppComponentBase
        get() = (application as MyApplication).appComponent

    fun featureComponent(): AppComponent.FeatureComponentBuilder {
        return (appComponent as AppComponent).featureComponentBuilder()
    }

    fun component(): AppComponent.FeatureComponentBuilder = featureComponent()

    fun componentBuilder(): AppComponent.FeatureComponentBuilder = featureComponent()

    fun activityComponent(): AppComponent.FeatureComponentBuilder = featureComponent()

    /**
     * Shows the routine tab; the dashboard's navigation is not here yet.
     */
    fun openRoutine() {
    }
}
