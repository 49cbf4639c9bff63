/*
 * Turns a JSON array string into a List<AnswerSheet> with the Gson from MyApplication.prettyGson.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.AnswerSheet

import java.lang.reflect.Type

class AnswerSheetListParser {
    @JvmField val gson: Gson = MyApplication.prettyGson!!

    /**
     * Subclassing keeps the List element type at runtime despite erasure, so Gson knows what to
     * build.
     */
    private class AnswerSheetListType : TypeToken<List<AnswerSheet>>()

    fun parse(value: String): List<AnswerSheet> {
        val type: Type = AnswerSheetListType().type
        return gson.fromJson(value, type)
    }
}
