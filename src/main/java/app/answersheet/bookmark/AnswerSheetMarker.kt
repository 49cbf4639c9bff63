package app.answersheet.bookmark

/**
 * Marker interface with no members.
 */
interface AnswerSheetMarker
