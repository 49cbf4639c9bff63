package app.base.core.ui.examdetails

import app.data.repository.ProgramRepo

/**
 * What the exam details screen takes from the graph.
 */
interface ExamDetailsComponent {

    /**
     * Each implementation decides whether one repository is shared or a new one is made.
     */
    fun createProgramRepository(): ProgramRepo
}
