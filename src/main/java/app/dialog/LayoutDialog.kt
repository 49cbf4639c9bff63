package app.dialog

/** The plain dialog that shows one layout, under the name the tags dialog uses. */
typealias LayoutDialog = TransparentDialog
