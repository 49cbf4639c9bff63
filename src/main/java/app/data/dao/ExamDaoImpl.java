package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The Exam DAO the database hands out; the queries are in ExamDao, the delete here.
 */
public final class ExamDaoImpl extends ExamDao {
    public final RoomDatabase db;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ExamDaoImpl(RoomDatabase database) {
        super(database);
        this.db = database;
        this.__preparedStmtOfDeleteAll = deleteAllStatement;
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(db, true, new ExecuteStatementCallable(this), continuation);
    }
}
