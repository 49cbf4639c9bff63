package app.programdetails

/**
 * Marker interface with no members.
 */
interface ProgramDetailsHook
