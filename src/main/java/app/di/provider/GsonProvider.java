/*
 * Supplies a Gson set to pretty-print, so serialized JSON is indented across lines; each get call
 * builds a new instance.
 */
package app.di.provider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

public final class GsonProvider implements Provider {
    public final GsonModule module;

    public GsonProvider(GsonModule gsonModule) {
        this.module = gsonModule;
    }

    @Override
    public Object get() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson;
    }
}
