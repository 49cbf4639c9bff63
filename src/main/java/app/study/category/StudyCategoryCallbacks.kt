package app.study.category

/**
 * Marker is an empty nested interface with no members.
 */
interface StudyCategoryCallbacks {
    interface Marker
}
