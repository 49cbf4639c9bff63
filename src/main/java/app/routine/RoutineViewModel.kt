/*
 * Holds routine-screen state as LiveData: a one-shot Event whose pair carries running exams first
 * and upcoming exams second, plus the current Program.
 */
package app.routine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Event
import app.data.repository.LiveExamRepo
import app.data.repository.ProgramRepo
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.Program

class RoutineViewModel(val programRepo: ProgramRepo,
                               val examRepo: LiveExamRepo):ViewModel() {

    /**
     * FetchUpcomingExamsJob posts the exam pair here with postValue; exams exposes the same value
     * read-only.
     */
    val mutableExams:MutableLiveData<Event<Pair<List<Exam>,List<Exam>>>> = MutableLiveData<Event<Pair<List<Exam>,List<Exam>>>>()
    val exams:LiveData<Event<Pair<List<Exam>,List<Exam>>>> = mutableExams

    val mutableProgram = MutableLiveData<Program>()
    val program: LiveData<Program> = mutableProgram

}
