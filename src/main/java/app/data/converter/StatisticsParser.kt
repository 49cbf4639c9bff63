/*
 * Converts a Statistics object to a JSON string and back with the Gson from
 * MyApplication.prettyGson; objectToString output is valid input for parse.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.Statistics

import java.lang.reflect.Type

class StatisticsParser {
    private val gson: Gson = MyApplication.prettyGson!!

    private class StatisticsType : TypeToken<Statistics>()

    fun parse(value: String): Statistics {
        val type: Type = StatisticsType().type
        return gson.fromJson(value, type)
    }

    fun objectToString(value: Statistics): String = gson.toJson(value)
}
