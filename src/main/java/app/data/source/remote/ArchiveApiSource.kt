package app.data.source.remote

/**
 * The archive tab's name for the user-service request that TagRepo takes.
 */
typealias ArchiveApiSource = app.data.remote.UserSignInRequest
