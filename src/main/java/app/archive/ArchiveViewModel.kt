package app.archive

/**
 * The archive tab's view model: [ProfileExamViewModel], which its factory builds.
 */
typealias ArchiveViewModel = ProfileExamViewModel
