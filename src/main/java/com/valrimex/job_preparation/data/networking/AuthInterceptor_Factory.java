/*
 * Builds AuthInterceptor objects for the dependency graph. The constructor stores the two
 * providers and does nothing else. Each get() pulls a Context and a SessionPreferences from them
 * at that moment and passes both to newInstance. create() only wraps the providers.
 */
package com.valrimex.job_preparation.data.networking;

import android.content.Context;

import app.prefs.SessionPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The Dagger-style factory of {@link AuthInterceptor}: a new interceptor on every get(). */
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<Context> contextProvider;
  private final Provider<SessionPreferences> defaultSharedPrefProvider;

  public AuthInterceptor_Factory(Provider<Context> contextProvider,
      Provider<SessionPreferences> defaultSharedPrefProvider) {
    this.contextProvider = contextProvider;
    this.defaultSharedPrefProvider = defaultSharedPrefProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(contextProvider.get(), defaultSharedPrefProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<SessionPreferences> defaultSharedPrefProvider) {
    return new AuthInterceptor_Factory(contextProvider, defaultSharedPrefProvider);
  }

  /**
   * Builds the interceptor from values already in hand, without the providers. get() goes through
   * here too, so both paths construct it the same way.
   */
  public static AuthInterceptor newInstance(Context context, SessionPreferences defaultSharedPref) {
    return new AuthInterceptor(context, defaultSharedPref);
  }
}
