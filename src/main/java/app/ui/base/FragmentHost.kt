package app.ui.base

import app.data.prefs.ActivityServiceLocator
import i.c.c.i_2

open class FragmentHost : i_2() {

    /**
     * Must be assigned before first use; reading it earlier throws because it is lateinit.
     */
    lateinit var sharedPrefs: ActivityServiceLocator
}
