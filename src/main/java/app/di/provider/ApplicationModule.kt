package app.di.provider

import android.app.Application

/**
 * Holds the application; Java providers read it as a field.
 */
class ApplicationModule(@JvmField val application: Application)
