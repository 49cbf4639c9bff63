package app.common.core.databinding

/**
 * The global routine tab's binding under the name the tab uses.
 */
typealias ProgressRecyclerBaseBinding = app.databinding.ProgressRecyclerBaseBinding2
