package app.exam.viewmodel

import app.data.repository.TagRepo
import i.r.c0
import i.r.y

@Suppress("UNCHECKED_CAST")
class ExamViewModelFactory(val repository: TagRepo) : c0() {
    /**
     * Ignores modelClass and always returns an ExamViewModel; asking for any other type fails at
     * the caller's use.
     */
    override fun <T : y> a(modelClass: Class<T>): T {
        return ExamViewModel(repository) as T
    }
}
