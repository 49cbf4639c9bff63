package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * The QuizResult DAO the database hands out; its queries are in QuizResultDao.
 */
public final class QuizResultDaoImpl extends QuizResultDao {
    public QuizResultDaoImpl(RoomDatabase database) {
        super(database);
    }
}
