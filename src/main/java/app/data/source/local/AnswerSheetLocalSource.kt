package app.data.source.local

/**
 * The name the answer-sheet reads are declared on; they are the answer sheet's local source.
 */
typealias AnswerSheetLocalSourcee = LocalSourceDependencies
