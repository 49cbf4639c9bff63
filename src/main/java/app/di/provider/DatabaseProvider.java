package app.di.provider;

import android.content.Context;

import com.valrimex.job_preparation.data.db.AppDatabase;

import i.w.RoomDatabase;

import m.a.Provider;

import n.i.b.Reflection;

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
            // Checks instance only outside the lock, so two threads that both saw null each build
            // a database; the later assignment wins.
            synchronized (Reflection.a(AppDatabase.class)) {
                Context applicationContext = context.getApplicationContext();
                String packageName = context.getApplicationContext().getPackageName();
                // The file name is the package name plus ".DB", so it differs per application id.
                RoomDatabase.Builder builder = i.o.a.h(applicationContext, AppDatabase.class, packageName + ".DB");
                // All five migrations must stay registered in order so every older schema version
                // can be upgraded on open.
                builder.a(AppDatabase.firstMigration, AppDatabase.secondMigration, AppDatabase.thirdMigration, AppDatabase.fourthMigration, AppDatabase.fifthMigration);
                AppDatabase.instance = (AppDatabase) builder.b();
            }
        }
        return AppDatabase.instance;
    }
}
