package app.auth.login

import android.content.Intent

    /**
     * Pairs an intent to start with its request code so one event can carry both.
     */
    data class ActivityRequest(val intent: Intent?, val requestCode: Int)
