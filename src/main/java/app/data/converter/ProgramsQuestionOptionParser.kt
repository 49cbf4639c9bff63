/*
 * Reads a JSON array string into a List<ProgramsQuestionOption> with the Gson from
 * MyApplication.prettyGson.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestionOption

import java.lang.reflect.Type

class ProgramsQuestionOptionParser {
    @JvmField val gson: Gson = MyApplication.prettyGson!!

    /**
     * The TypeToken subclass keeps the list's element type at runtime, so Gson builds
     * ProgramsQuestionOption objects instead of generic maps.
     */
    private class ProgramsQuestionOptionListType : TypeToken<List<ProgramsQuestionOption>>()

    fun parse(value: String): List<ProgramsQuestionOption> {
        val type: Type = ProgramsQuestionOptionListType().type
        return gson.fromJson(value, type)
    }
}
