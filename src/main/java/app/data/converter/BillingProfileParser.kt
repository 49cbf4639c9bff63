/*
 * Reads a JSON object string into a BillingProfile through the Gson from MyApplication.prettyGson.
 */
package app.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.networking.response.BillingProfile

import java.lang.reflect.Type

class BillingProfileParser {
    /**
     * Fetched once at construction; the !! throws NullPointerException if prettyGson is still null
     * then.
     */
    @JvmField val gson: Gson = MyApplication.prettyGson!!

    private class BillingProfileType : TypeToken<BillingProfile>()

    fun parse(value: String): BillingProfile {
        val type: Type = BillingProfileType().type
        return gson.fromJson(value, type)
    }
}
