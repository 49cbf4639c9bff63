/*
 * Converts a ProgramsQuestion into a Question by passing it unchanged to
 * CoroutineUtils.toQuestion.
 */
package app.util

import app.ui.CoroutineUtils
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion
import com.valrimex.job_preparation.data.model.pojo.Question

fun toQuestion(programsQuestion: ProgramsQuestion): Question {
    return CoroutineUtils.toQuestion(programsQuestion)
}
