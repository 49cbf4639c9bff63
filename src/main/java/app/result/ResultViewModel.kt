package app.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Event
import app.data.repository.ProgramDataRepo
import app.data.source.local.ProgramDataLocalSource
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

/**
 * The repository is public so the fragment can reach its local source directly.
 */
class ResultViewModel(val programDataRepo: ProgramDataRepo) : ViewModel() {

    /**
     * The fragment writes this directly; views observe the read-only results.
     */
    val mutableResults = MutableLiveData<List<ProgramResultExtension>>()
    val results : LiveData<List<ProgramResultExtension>> = mutableResults

    val examResultState = MutableLiveData<Event<Exam?>>()
}

/**
 * The results of one program: the signed-in user's results of purchased exams, kept to the exams of
 * [programId].
 */
suspend fun ProgramDataLocalSource.fetchResultList(programId: Int): Resource<List<ProgramResultExtension>> =
    when (val all = fetchResultList()) {
        is Resource.Success -> Resource.Success(all.data.first.filter { it.exam.program == programId })
        is Resource.Error -> all
        else -> Resource.Loading
    }
