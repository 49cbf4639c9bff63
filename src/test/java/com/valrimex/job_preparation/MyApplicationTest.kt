/*
 * Starts the Robolectric application and checks that its app component gives out one instance per
 * shared dependency, whether through repeated calls or through different accessors. It also checks
 * that feature sub-components built from the component point back to that same component and can
 * build their repositories and view model factories.
 */
package com.valrimex.job_preparation

import app.di.AppComponent
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun startsAndHandsOutTheSharedSingletons() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // A line break in the JSON of a one-entry map proves pretty printing, since compact output
        // would have none.
        assertTrue(MyApplication.prettyGson!!.toJson(mapOf("a" to 1)).contains("\n"))
        val component = app.appComponent as AppComponent
        assertSame(component.databaseProvider.get(), component.databaseProvider.get())
        assertSame(component.settingsProvider.get(), component.preference())
        assertSame(app.appComponent.getLocalStore(), component.localStoreProvider.get())
        assertSame(component.retrofitProvider.get(), component.retrofitProvider.get())
        // the screens' sub-components reach the same singletons
        val feature = component.featureComponentBuilder()
        assertSame(component, feature.appComponent)
        assertNotNull(feature.provideLiveExamRepo())
        assertNotNull(component.QuestionBankComponentBuilder().provideStudyQuestionViewModelFactory())
        assertNotNull(app.mCompositionRoot)
    }
}
