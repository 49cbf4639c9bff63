package app.di.provider;

import com.google.gson.Gson;

import m.a.Provider;

import r.f0.a.GsonConverterFactory;

/**
 * Creates a new converter on each get(), backed by a default Gson without pretty printing.
 */
public final class GsonConverterFactoryProvider implements Provider {
    public final GsonModule module;

    public GsonConverterFactoryProvider(GsonModule gsonModule) {
        this.module = gsonModule;
    }

    @Override
    public Object get() {
        Gson gson = new Gson();
        GsonConverterFactory factory = new GsonConverterFactory(gson);
        return factory;
    }
}
