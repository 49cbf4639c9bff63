package app.data.dao

/**
 * Marker interface with no members; it only serves as a type tag.
 */
interface ExportTask
