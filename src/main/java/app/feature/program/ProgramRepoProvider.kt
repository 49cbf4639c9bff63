package app.feature.program

import app.data.repository.ProgramRepo

/**
 * Hands out a fully wired ProgramRepo.
 */
interface ProgramRepoProvider {

    /**
     * Whether each call returns a new or a shared repository is up to the implementation.
     */
    fun provideProgramRepo(): ProgramRepo
}
