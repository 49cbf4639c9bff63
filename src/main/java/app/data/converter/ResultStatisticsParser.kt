/*
 * Reads a JSON string into a ResultStatistics with the Gson from MyApplication.prettyGson.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.ResultStatistics

import java.lang.reflect.Type

class ResultStatisticsParser {
    @JvmField val gson: Gson = MyApplication.prettyGson!!

    private class ResultStatisticsType : TypeToken<ResultStatistics>()

    fun parse(value: String): ResultStatistics {
        val type: Type = ResultStatisticsType().type
        /**
         * Malformed input surfaces as Gson's JsonSyntaxException; nothing here catches it.
         */
        return gson.fromJson(value, type)
    }
}
