package app.di.provider;

import android.content.Context;

import com.valrimex.job_preparation.data.db.AppDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import javax.inject.Provider;

/**
 * Builds the Room database once and shares it through AppDatabase.instance for all callers.
 */
public final class DatabaseProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final DatabaseModule module;

    public DatabaseProvider(DatabaseModule databaseModule, Provider<Context> contextProvider) {
        this.module = databaseModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // Builds the database once and caches it on AppDatabase.
        if (AppDatabase.instance == null) {
            // Checked again inside the lock, so a thread that waited for another's build returns
            // that database instead of building a second one.
            synchronized (AppDatabase.class) {
                if (AppDatabase.instance != null) {
                    return AppDatabase.instance;
                }
                Context applicationContext = context.getApplicationContext();
                String packageName = context.getApplicationContext().getPackageName();
                // The file name is the package name plus ".DB", so it differs per application id.
                RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, AppDatabase.class, packageName + ".DB");
                // All five migrations must stay registered in order so every older schema version
                // can be upgraded on open.
                builder.addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6);
                AppDatabase.instance = (AppDatabase) builder.build();
            }
        }
        return AppDatabase.instance;
    }
}
