package app.auth.login

import android.content.Intent

    /**
     * Pairs a returned intent with its request code so one event can carry both.
     */
    data class ActivityResult(val intent: Intent?, val requestCode: Int)
