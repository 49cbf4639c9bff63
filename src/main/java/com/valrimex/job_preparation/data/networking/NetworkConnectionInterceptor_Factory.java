/*
 * Supplies NetworkConnectionInterceptor objects to the dependency graph from a stored Context
 * provider. get() asks the provider for a Context on every call and forwards it to newInstance,
 * while create() only wraps the provider and builds nothing yet.
 */
package com.valrimex.job_preparation.data.networking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The Dagger-style factory of {@link NetworkConnectionInterceptor}: a new one on every get(). */
public final class NetworkConnectionInterceptor_Factory implements Factory<NetworkConnectionInterceptor> {
  private final Provider<Context> contextProvider;

  public NetworkConnectionInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkConnectionInterceptor_Factory create(Provider<Context> contextProvider) {
    return new NetworkConnectionInterceptor_Factory(contextProvider);
  }

  /**
   * Builds the interceptor straight from a given Context, with no provider involved.
   */
  public static NetworkConnectionInterceptor newInstance(Context context) {
    return new NetworkConnectionInterceptor(context);
  }
}
