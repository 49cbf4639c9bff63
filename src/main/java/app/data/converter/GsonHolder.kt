/*
 * Exposes MyApplication.prettyGson as a Java-visible field, read once when constructed.
 */
package app.data.converter

import com.google.gson.Gson
import com.valrimex.job_preparation.MyApplication

class GsonHolder {

    @JvmField
    val gson: Gson = MyApplication.prettyGson!!
}
