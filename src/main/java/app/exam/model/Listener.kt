package app.exam.model

import app.auth.login.LoginViewModelFactory
import app.data.repository.AuthRepo
import app.data.repository.LiveExamRepo
import app.data.repository.ProgramDataRepo

/**
 * Marker interface that declares no members.
 */
interface Listener {

    fun provideCoordinator(): AuthRepo

    fun provideRepository(): LiveExamRepo

    fun provideData(): LoginViewModelFactory

    fun provideLiveData(): MainViewModelFactory

    fun provideObserver(): ProgramDataRepo
}
