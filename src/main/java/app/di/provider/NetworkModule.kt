package app.di.provider

/**
 * Module marker handed to the providers; it has no state of its own.
 */
class NetworkModule
