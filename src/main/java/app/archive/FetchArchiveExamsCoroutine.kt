/*
 * Loads the program's archived exams from local storage and publishes them to the exams LiveData.
 */
package app.archive

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ArchiveViewModel.fetchArchiveExamList(programId: Int) {
    viewModelScope.launch {
        val exams = examRepository.localSource.getArchivedExams(programId)
        mutableExams.setValue(exams)
    }
}
