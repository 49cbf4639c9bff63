package app.programdetails

import app.data.repository.LiveExamRepo
import app.data.repository.ProgramDataRepo

/**
 * What the program details' component provides: the live exam and program data repositories.
 */
interface ProgramDetailsComponent {

    fun provideLiveExamRepo(): LiveExamRepo

    /**
     * Returns the program data repository.
     */
    fun provideProgram(): ProgramDataRepo
}
