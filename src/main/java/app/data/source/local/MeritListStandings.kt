/*
 * Builds the merit-list standings for the stored quiz id by reading the exam's statistics column
 * through the generated exam DAO. The statistics query runs only when a DAO is present. Otherwise
 * the result is an empty list rather than an error. Any exception becomes Error with code -1.
 */
package app.data.source.local

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.model.Resource
import app.data.dao.ExamDaoImpl
import app.data.dao.ExamStatisticsQuery
import com.valrimex.job_preparation.data.model.pojo.ExamStatistics
import com.valrimex.job_preparation.data.model.pojo.Standing

suspend fun MeritListLocalSource.getExamStatistics():Resource<List<Standing>>
{
    return try {

        val standingList = ArrayList<Standing>()

        var statistics: ExamStatistics? = null

        val db = appDatabase

        val dao = db?.getExamDao()

        if (dao != null) {

            val id = sharedPref.quizId

            // The cast gives access to the generated database handle, so it throws when another
            // DAO implementation is supplied, and the catch below turns that into Error.
            val daoImpl = dao as ExamDaoImpl

            val query = RoomSQLiteQuery.acquire("select statistics from exam where id = ?", 1)

            query.bindLong(1, id.toLong())

            statistics = CoroutinesRoom.execute(daoImpl.database, false, ExamStatisticsQuery(daoImpl, query))
        }

        val standings = statistics?.standings

        if (standings != null) {

            // keeps the first 100 standings plus the user's own one when ranked below them
            for (i in standings.indices) {

                standingList.add(standings[i])

                // Index 99 is the hundredth standing. With fewer than 100 standings, every one is
                // kept and the user's own entry is never appended.
                if (i == 99) {

                    if (sharedPref.userRank > 100) {

                        // Ranks start at 1, so rank 150 reads index 149. A rank past the list's
                        // end throws and yields Error.
                        standingList.add(standings[sharedPref.userRank - 1])
                    }

                    break
                }
            }
        }

        Resource.Success(standingList)

    }
    catch (x:Exception)
    {
        Resource.Error(x, -1)
    }
}
