package app.data.converter

import com.google.gson.Gson
import com.valrimex.job_preparation.MyApplication

/**
 * Exposes the shared Gson; throws on creation if that is unset.
 */
class ExtraGsonHolder {

    @JvmField
    val gson: Gson = MyApplication.prettyGson!!
}
