package app.data.dao

/**
 * Room's name for the UserSignInApiResponse DAO; its queries are declared on [CacheEntry].
 */
interface UserSignInDao : CacheEntry
