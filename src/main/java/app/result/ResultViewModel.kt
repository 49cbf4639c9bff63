package app.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Event
import app.data.repository.ProgramDataRepo
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

/**
 * The repository is public so the fragment can reach its resultListLoader directly.
 */
class ResultViewModel(val programDataRepo: ProgramDataRepo) : ViewModel() {

    /**
     * The fragment writes this directly; views observe the read-only results.
     */
    val mutableResults = MutableLiveData<List<ProgramResultExtension>>()
    val results : LiveData<List<ProgramResultExtension>> = mutableResults

    val examResultState = MutableLiveData<Event<Exam?>>()
}
