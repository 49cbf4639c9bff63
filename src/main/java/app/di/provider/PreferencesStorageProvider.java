/*
 * Supplies a SessionPreferences store: each get call takes a Context from the injected provider
 * and wraps it in a new SessionPreferences, so no instance is shared between calls.
 */
package app.di.provider;

import android.content.Context;

import app.prefs.SessionPreferences;

import javax.inject.Provider;

public final class PreferencesStorageProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final StorageModule module;

    public PreferencesStorageProvider(StorageModule storageModule, Provider<Context> contextProvider) {
        this.module = storageModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new SessionPreferences(context);
    }
}
