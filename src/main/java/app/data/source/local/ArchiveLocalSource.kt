package app.data.source.local

/**
 * The archive tab's name for the profile's local source: the same preferences and database.
 */
typealias ArchiveLocalSource = ProfileLocalSource
