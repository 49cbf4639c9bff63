/*
 * Declares an empty class with no members, state or behavior.
 */
package app.data.converter

class JsonPlaceholder
