package app.data.prefs

import r.a0

/**
 * Holds the shared client; null until the first task is created.
 */
class RetrofitHolder {

    @JvmField
    var retrofit: a0? = null
}
