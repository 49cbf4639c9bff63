/*
 * Supplies an AppPreferences store: each get call first takes a Context from the injected context
 * provider, then wraps it in a new AppPreferences, so callers get a separate object per call.
 */
package app.di.provider;

import android.content.Context;

import app.prefs.AppPreferences;

import javax.inject.Provider;

public final class LocalStorageProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final StorageModule module;

    public LocalStorageProvider(StorageModule storageModule, Provider<Context> contextProvider) {
        this.module = storageModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new AppPreferences(context);
    }
}
