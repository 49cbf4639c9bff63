/*
 * Loads every Program row by running a hand-written select through the generated program DAO,
 * returning Success(null) when the database or DAO is absent and Error with code -1 on any
 * exception.
 */
package app.data.source.local

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.model.Resource
import app.data.dao.ProgramDaoImpl
import app.data.dao.ProgramListQuery
import com.valrimex.job_preparation.data.model.pojo.Program

suspend fun ExamLocalSource.getPrograms():Resource<List<Program>?>
{
    return try {
        val db = database ?: return Resource.Success(null)

        val dao = db.getProgramDao() ?: return Resource.Success(null)

        // The cast exposes the generated database handle. A different DAO implementation makes it
        // throw, which becomes Error.
        val daoImpl = dao as ProgramDaoImpl

        // The query takes no bound arguments, hence the count of 0.
        val query = RoomSQLiteQuery.acquire("select `Program`.`id` AS `id`, `Program`.`title` AS `title`, `Program`.`description` AS `description`, `Program`.`image` AS `image`, `Program`.`notice` AS `notice`, `Program`.`syllabus` AS `syllabus`, `Program`.`created_date` AS `created_date`, `Program`.`modified_date` AS `modified_date` from Program",0)

        // The unchecked cast is not verified at runtime, so a wrongly typed result would surface
        // later when elements are read.
        val response = CoroutinesRoom.execute(daoImpl.database, false, ProgramListQuery(daoImpl, query)) as List<Program>?

        Resource.Success(response)

    }
    catch (x:Exception)
    {
        Resource.Error(x, -1)
    }
}
