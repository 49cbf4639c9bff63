/*
 * Builds the Retrofit instance that API interfaces are created from, joining the injected OkHttp
 * client and Gson converter factory with a fixed base URL. Each get call asks both providers
 * first, then configures and builds a new Retrofit, so its interceptors, timeouts and JSON
 * handling all come from those providers.
 */
package app.di.provider;

import com.valrimex.job_preparation.data.networking.ServerUrl;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Provider {
    public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    public final NetworkModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitProvider(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    }

    @Override
    public Object get() {
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        GsonConverterFactory gsonConverterFactory = this.gsonConverterFactoryProvider.get();
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base address ends in a slash, which Retrofit needs so relative endpoint paths
        // resolve under /api/.
        builder.baseUrl(ServerUrl.of("https://exam.example/api/"));
        builder.addConverterFactory(gsonConverterFactory);
        builder.client(okHttpClient);
        Retrofit retrofit = builder.build();
        return retrofit;
    }
}
