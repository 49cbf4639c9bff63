/*
 * Each get call builds a fresh default Gson and wraps it in a new Retrofit converter factory,
 * separate from the pretty-printing Gson that GsonProvider builds.
 */
package app.di.provider;

import com.google.gson.Gson;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryProvider implements Provider {
    public final GsonModule module;

    public GsonConverterFactoryProvider(GsonModule gsonModule) {
        this.module = gsonModule;
    }

    @Override
    public Object get() {
        Gson gson = new Gson();
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        return factory;
    }
}
