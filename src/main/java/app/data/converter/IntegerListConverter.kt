/*
 * Converts a List<Int> to a JSON array string and back with the Gson from
 * MyApplication.prettyGson.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication

import java.lang.reflect.Type

class IntegerListConverter {
    private val gson: Gson = MyApplication.prettyGson!!

    fun serialize(value: List<Int>): String {
        return gson.toJson(value)
    }

    fun deserialize(value: String): List<Int> {
        // The captured type makes Gson build Integers instead of the Doubles it uses for untyped
        // numbers.
        val type: Type = IntegerListType().type
        return gson.fromJson(value, type)
    }

    private class IntegerListType : TypeToken<List<Int>>()
}
