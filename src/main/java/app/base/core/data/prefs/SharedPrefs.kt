package app.base.core.data.prefs

/** The app's own preferences under the name the exam details screen uses. */
typealias AppSharedPref = app.prefs.AppPreferences

/** The session preferences (`MY_SHARED_PREF`) under the name the exam details screen uses. */
typealias DefaultSharedPref = app.prefs.SessionPreferences
