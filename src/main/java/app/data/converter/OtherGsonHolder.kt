package app.data.converter

import com.google.gson.Gson
import com.valrimex.job_preparation.MyApplication

/**
 * Another holder for the shared Gson; throws if that is unset.
 */
class OtherGsonHolder {

    @JvmField
    val gson: Gson = MyApplication.prettyGson!!
}
