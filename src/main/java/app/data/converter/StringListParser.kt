/*
 * Converts between a JSON array string and a List<String> in both directions with the Gson from
 * MyApplication.prettyGson.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication

import java.lang.reflect.Type

class StringListParser {
    @JvmField val gson: Gson = MyApplication.prettyGson!!

    private class StringListType : TypeToken<List<String>>()

    fun parse(value: String): List<String> {
        val type: Type = StringListType().type
        return gson.fromJson(value, type)
    }

    /**
     * Strings are JSON-escaped on output, so parse restores them unchanged.
     */
    fun listToString(value: List<String>): String = gson.toJson(value)
}
