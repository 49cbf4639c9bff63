/*
 * Lets pages join or leave refresh notifications; ProgramPagerAdapter implements it.
 */
package app.programdetails

interface SpectatorRegistry {

    fun removeSpectator(spectator: Spectator)
    fun addSpectator(spectator: Spectator)
}
