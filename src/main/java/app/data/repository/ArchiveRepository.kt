package app.data.repository

/**
 * The archive tab's name for the profile repository: the same local profile source and user
 * service (ArchiveViewModelFactory takes it as its TagRepo).
 */
typealias ArchiveRepository = TagRepo
