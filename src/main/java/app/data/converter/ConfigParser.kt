/*
 * Reads a JSON string into a Config with the Gson from MyApplication.prettyGson.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.Config

import java.lang.reflect.Type

class ConfigParser {
    @JvmField val gson: Gson = MyApplication.prettyGson!!

    private class ConfigType : TypeToken<Config>()

    fun parse(value: String): Config {
        val type: Type = ConfigType().type
        /**
         * Malformed JSON makes Gson throw JsonSyntaxException, which passes straight to the
         * caller.
         */
        return gson.fromJson(value, type)
    }
}
