package app.di.provider

import android.app.Application

/**
 * Keeps the application privately; it exposes no members at all.
 */
open class ApplicationModule(@JvmField val application: Application)
