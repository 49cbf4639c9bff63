package app.exam.model

/**
 * Marker interface that declares no members.
 */
interface Listener
