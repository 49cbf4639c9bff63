package app.data.repository

import app.data.source.local.LocalSourceConfig

/**
 * Holds a LocalSourceConfig so it can be passed around as a single object.
 */
class LocalSourceHolder2(val localSource: LocalSourceConfig)
