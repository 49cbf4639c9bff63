/*
 * Reads a JSON object string into ProgramsQuestionStatistics with the Gson from
 * MyApplication.prettyGson.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestionStatistics

import java.lang.reflect.Type

class ProgramsQuestionStatisticsParser {
    /**
     * The field is read at construction, so the !! throws NullPointerException when prettyGson has
     * not been set by then.
     */
    @JvmField val gson: Gson = MyApplication.prettyGson!!

    private class ProgramsQuestionStatisticsType : TypeToken<ProgramsQuestionStatistics>()

    fun parse(value: String): ProgramsQuestionStatistics {
        val type: Type = ProgramsQuestionStatisticsType().type
        return gson.fromJson(value, type)
    }
}
