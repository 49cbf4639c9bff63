/*
 * Supplies the Android application context for dependency injection: get delegates to the static
 * provideApplicationContext, which reads the Application held by the module and asks it for its
 * context.
 */
package app.di.provider;

import android.content.Context;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationContextProvider implements Provider {
    public final ApplicationModule application;

    public ApplicationContextProvider(ApplicationModule applicationModule) {
        this.application = applicationModule;
    }

    @Override
    public Object get() {
        return provideApplicationContext(this.application);
    }

    public static Context provideApplicationContext(ApplicationModule applicationModule) {
        Context applicationContext = applicationModule.application.getApplicationContext();
        // Fails fast if the context comes back null, so no null Context reaches anything that
        // depends on it.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        return applicationContext;
    }
}
