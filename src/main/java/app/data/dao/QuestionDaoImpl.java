package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * The Question DAO the database hands out; its queries are in QuestionDao.
 */
public final class QuestionDaoImpl extends QuestionDao {
    public QuestionDaoImpl(RoomDatabase database) {
        super(database);
    }
}
