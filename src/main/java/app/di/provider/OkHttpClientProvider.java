/*
 * Assembles the HTTP client used for networking from two injected interceptors. Each get call
 * pulls fresh interceptors from their providers, sets read and write timeouts, and registers the
 * interceptors before building a new client.
 */
package app.di.provider;

import com.valrimex.job_preparation.data.networking.AuthInterceptor;
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Provider {
    public final Provider<AuthInterceptor> authInterceptorProvider;
    public final Provider<NetworkConnectionInterceptor> networkInterceptorProvider;
    public final NetworkModule module;

    public OkHttpClientProvider(NetworkModule networkModule, Provider<AuthInterceptor> authInterceptorProvider, Provider<NetworkConnectionInterceptor> networkInterceptorProvider) {
        this.module = networkModule;
        this.authInterceptorProvider = authInterceptorProvider;
        this.networkInterceptorProvider = networkInterceptorProvider;
    }

    @Override
    public Object get() {
        AuthInterceptor authInterceptor = this.authInterceptorProvider.get();
        NetworkConnectionInterceptor networkConnectionInterceptor = this.networkInterceptorProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Two client timeouts of 120 seconds each.
        TimeUnit unit = TimeUnit.SECONDS;
        // The connect timeout is left at OkHttp's default; only reads and writes get the longer
        // limit.
        builder.readTimeout(120L, unit);
        builder.writeTimeout(120L, unit);
        // Application interceptors run in the order they were added, so the auth interceptor sees
        // each request before the connection interceptor does.
        builder.addInterceptor(authInterceptor);
        builder.addInterceptor(networkConnectionInterceptor);
        return new OkHttpClient(builder);
    }
}
