/*
 * Reads a JSON string into an ExamStatistics with the Gson from MyApplication.prettyGson.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.ExamStatistics

import java.lang.reflect.Type

class ExamStatisticsParser {
    @JvmField val gson: Gson = MyApplication.prettyGson!!

    private class ExamStatisticsType : TypeToken<ExamStatistics>()

    fun parse(value: String): ExamStatistics {
        /**
         * A new token instance is made per call; its Type carries the ExamStatistics target for
         * fromJson.
         */
        val type: Type = ExamStatisticsType().type
        return gson.fromJson(value, type)
    }
}
