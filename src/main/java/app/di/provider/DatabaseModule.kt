/*
 * Declares an empty class with no members, arguments or state.
 */
package app.di.provider

class DatabaseModule
