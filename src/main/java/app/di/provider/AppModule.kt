package app.di.provider

import android.app.Application

/**
 * The application module the graph is built with; it is the [ApplicationModule] of the application.
 */
class AppModule(application: Application) : ApplicationModule(application)
