/*
 * Holds the category screen's state as three LiveData fields that getCategories fills: a loading
 * flag, the category list and the last error. Factory ignores modelClass and always builds a
 * CategoryViewModel with its repository.
 */
package app.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.QBankRepo
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Category

public class CategoryViewModel(val qBankRepo: QBankRepo) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val categories = MutableLiveData<List<Category>>()
    val error = MutableLiveData<Resource.Error>()

    class Factory(private val qBankRepo: QBankRepo) : ViewModelProvider.Factory {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return CategoryViewModel(qBankRepo) as T
        }
    }
}
