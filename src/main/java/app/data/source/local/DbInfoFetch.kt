package app.data.source.local

import com.valrimex.job_preparation.data.model.pojo.DBInfo

/**
 * Reads the [DBInfo] stored under [name], or null when the database
 * or its DAO is not available.
 */
class DbInfoFetch internal constructor(
    private val localSource: ProgramDataLocalSource,
    private val name : String
) {

    /**
     * Returns null, without throwing, when the database or the DBInfo DAO is absent.
     */
    suspend fun fetch(): DBInfo? {
        return localSource.database
            ?.getDbInfoDao()
            ?.getDbInfo(name)
    }
}
