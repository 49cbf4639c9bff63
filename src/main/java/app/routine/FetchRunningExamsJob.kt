package app.routine

import androidx.lifecycle.viewModelScope
import com.valrimex.job_preparation.data.model.pojo.Exam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Job to fetch the currently running exams
internal class FetchRunningExamsJob(private val viewModel: RoutineViewModel, private val programId: Int) : suspend CoroutineScope.() -> Unit {

    /** Runs as the block of the coroutine the routine tab launches. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    //triggers the job
    suspend fun run() {
        //getting hold of exam repo
        val examRepo = viewModel.examRepo
        //getting the running exams of the program
        val runningExams: List<Exam> = examRepo.localSource.getRunningExams(programId)
        // The upcoming-exams fetch starts only after running exams are loaded, so both lists reach
        // observers together in one posted event.
        viewModel.viewModelScope.launch { FetchUpcomingExamsJob(viewModel,programId,runningExams).run() }
    }
}
