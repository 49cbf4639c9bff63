package app.routine

import app.core.Event
import com.valrimex.job_preparation.data.model.pojo.Exam

//Job to fetch the upcoming exams
class FetchUpcomingExamsJob(private val viewModel: RoutineViewModel,private val programId: Int,
                            private val runningExams: List<Exam>
                      ) {

    //triggers the job
    suspend fun run() {
        //getting hold of exam repo
        val examRepo = viewModel.examRepo
        // Runs inside the coroutine launched by the running-exams job, carrying that job's list
        // forward.
        val upcomingExams: List<Exam> = examRepo.localSource.getUpcomingExams(programId)
        // postValue rather than setValue, so it works off the main thread; wrapping in Event lets
        // observers consume the pair once.
        viewModel.mutableExams.postValue(Event(Pair(runningExams,upcomingExams)))
    }

}
