package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * The Analytics DAO the database hands out; its queries are in AnalyticsDao.
 */
public final class AnalyticsDaoImpl extends AnalyticsDao {
    public AnalyticsDaoImpl(RoomDatabase database) {
        super(database);
    }
}
