package app.ui.base

import app.data.prefs.ActivityServiceLocator
import androidx.appcompat.app.AppCompatActivity

open class FragmentHost : AppCompatActivity() {

    /**
     * Must be assigned before first use; reading it earlier throws because it is lateinit.
     */
    lateinit var serviceLocator: ActivityServiceLocator

    /** The screen's service locator, built on first need (null until then). */
    var mCompositionRoot: ActivityServiceLocator? = null
}
