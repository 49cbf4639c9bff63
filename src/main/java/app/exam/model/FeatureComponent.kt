/*
 * Five provider methods, each returning one repository or factory instance. The interface holds no
 * state and requires no call order.
 */
package app.exam.model

import app.auth.login.LoginViewModelFactory
import app.data.repository.AuthRepo
import app.data.repository.LiveExamRepo
import app.data.repository.ProgramDataRepo

/**
 * The dashboard's providers: repositories and view model factories.
 */
interface FeatureComponent {

    fun provideAuthRepo(): AuthRepo

    fun provideLiveExamRepo(): LiveExamRepo

    fun provideLoginViewModelFactory(): LoginViewModelFactory

    fun provideMainViewModelFactory(): MainViewModelFactory

    fun provideProgramDataRepo(): ProgramDataRepo
}
