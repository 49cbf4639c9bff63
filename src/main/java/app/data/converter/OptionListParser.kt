/*
 * Converts between a JSON array string and a List<Option> in both directions, sharing the Gson
 * from MyApplication.prettyGson for parse and listToString.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.Option

import java.lang.reflect.Type

class OptionListParser {
    private val gson: Gson = MyApplication.prettyGson!!

    private class OptionListType : TypeToken<List<Option>>()

    fun parse(value: String): List<Option> {
        val type: Type = OptionListType().type
        return gson.fromJson(value, type)
    }

    /**
     * Output of listToString can be read back by parse.
     */
    fun listToString(value: List<Option>): String = gson.toJson(value)
}
