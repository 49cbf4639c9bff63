package app.programdetails

import app.data.repository.LiveExamRepo
import app.data.repository.ProgramDataRepo

/**
 * Marker interface with no members.
 */
interface ProgramDetailsHook {

    fun provideLiveExamRepo(): LiveExamRepo

    fun provideProgram(): ProgramDataRepo
}
