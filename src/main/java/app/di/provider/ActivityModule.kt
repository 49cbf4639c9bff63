/*
 * Holds an Activity instance as a read-only property.
 */
package app.di.provider

import android.app.Activity

class ActivityModule(val activity: Activity)
