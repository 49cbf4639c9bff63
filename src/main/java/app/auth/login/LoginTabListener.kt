/*
 * Switches the login activity into its get-started state when the last launcher tab is selected;
 * reselecting or unselecting a tab does nothing.
 */
package app.auth.login

import com.google.android.material.tabs.TabLayout
import com.valrimex.job_preparation.screens.login.LoginActivity

class LoginTabListener(val activity: LoginActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabIndex = tab.position
        // With three screen items, only tab index 2 triggers it.
        if (tabIndex == activity.screenItems.size-1) {
            activity.showGetStartedState()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
