package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * The PracticeResult DAO the database hands out; its queries are in PracticeResultDao.
 */
public final class PracticeResultDaoImpl extends PracticeResultDao {
    public PracticeResultDaoImpl(RoomDatabase database) {
        super(database);
    }
}
