/*
 * Holds a merit-list local source and declares no operations of its own.
 */
package app.data.repository

import app.data.source.local.MeritListLocalSource

class MeritListRepo internal constructor(val localSource: MeritListLocalSource) {
}
