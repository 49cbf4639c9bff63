/*
 * Runs the login flow. Each action sets loading, runs a repository call in viewModelScope and
 * reports through LiveData pairs made of a mutable field and a read-only alias. A successful tag
 * upload, or an app-config fetch with update, leads into getCategories. A successful getCategories
 * leads into checkAppVersion, which ends in upToDateEvent or updateNeededEvent. Any failure posts
 * the exception message to errorMessage and turns loading off.
 */
package app.auth.login

import app.data.source.local.clearDatabaseFromMain
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.data.repository.ApplicationConfigRepo
import app.data.repository.AuthRepo
import app.data.repository.QBankRepo
import app.model.Resource
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.data.networking.request.ProfileApiRequest
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import kotlinx.coroutines.launch

class LoginViewModel(
        val qBankRepo: QBankRepo,
        val authRepo: AuthRepo,
        val applicationConfigRepo: ApplicationConfigRepo,
        val defaultSharedPref: SessionPreferences,
        val appSharedPref: AppPreferences
): ViewModel(){

    /**
     * The success path that ends in checkAppVersion leaves this true. Only failures,
     * fetchAppConfig without update and the two clear methods set it false.
     */
    val loading = MutableLiveData<Boolean>()

    val loadingLive: LiveData<Boolean> = loading

    val signInResult = MutableLiveData<Event<UserSignInApiResponse>>()
    val signInResultLive: LiveData<Event<UserSignInApiResponse>> = signInResult

    val inviteLinkResult = MutableLiveData<Event<Boolean>>()
    val inviteLinkResultLive: LiveData<Event<Boolean>> = inviteLinkResult

    val pendingAction = MutableLiveData<Event<ActivityRequest>>()
    val pendingActionLive: LiveData<Event<ActivityRequest>> = pendingAction

    val errorMessage = MutableLiveData<Event<String>>()
    val errorMessageLive: LiveData<Event<String>> = errorMessage

    val updateNeededEvent = MutableLiveData<Event<Unit>>()
    val updateNeededEventLive : LiveData<Event<Unit>> = updateNeededEvent

    val upToDateEvent = MutableLiveData<Event<Unit>>()
    val upToDateEventLive : LiveData<Event<Unit>> = upToDateEvent

    /**
     * Set true only by a passing version check and false when loading categories fails; it has no
     * read-only alias.
     */
    val upToDate = MutableLiveData<Boolean>()

    /**
     * The app is up to date when no version is stored or it is 18 or lower, and the sign-in goes
     * on; otherwise an update is asked for.
     */
    fun checkAppVersion(){
        val latestVersion = defaultSharedPref.prefs.getString("LATEST_VERSION", null)
        if (latestVersion == null || latestVersion.toInt() <= 18){
            upToDate.value = true
            upToDateEvent.postValue(Event(Unit))
        } else updateNeededEvent.postValue(Event(Unit))
    }


    fun fetchAppConfig(update: Boolean){

        // setValue is called directly, so this method must run on the main thread.
        loading.value = true

        // viewModelScope runs on the main dispatcher, so the setValue calls inside the coroutine
        // are allowed.
        viewModelScope.launch {
            when (val result = applicationConfigRepo.getApplicationConfig()) {

                is Resource.Success -> {
                    // With update true, loading stays on and getCategories continues the chain;
                    // otherwise the fetch ends here.
                    if (update) getCategories()
                    else loading.value = false
                }

                else -> {
                    // Any non-success is treated as Resource.Error; another subtype would make this
                    // cast throw.
                    errorMessage.postValue(Event((result as Resource.Error).exception.message.toString()))
                    loading.value = false
                }
            }
        }
    }

    fun getCategories(){

        loading.value = true

        viewModelScope.launch {

            // The result is held until after the one-time local step below, so that step runs
            // whether or not the category load succeeded.
            val result = qBankRepo.getCategories(null, null)

            //updating total ques count from locally in one time
            appSharedPref.cache.apply {
                val isDone = this.preferences.getBoolean("updated_total_question_per_leaf", false)
                // The flag is read before and written after, so updateTotalQuestionPerLeaf runs
                // only while the stored flag is false; later calls just write true again.
                if(!isDone){
                    qBankRepo.localSource.updateTotalQuestionPerLeaf()
                }
                val editor = preferences.edit()
                editor.putBoolean("updated_total_question_per_leaf", true)
                // commit writes synchronously, unlike apply, so the flag is stored before the
                // result is handled.
                editor.commit()
            }

            when (result) {

                is Resource.Success -> {
                    checkAppVersion()
                }

                else -> {
                    errorMessage.postValue(Event((result as Resource.Error).exception.message.toString()))
                    // The version was not checked, so the app is not marked up to date.
                    upToDate.value = false
                    loading.value = false
                }
            }
        }
    }

    /**
     * The signed-in user already has tags: the category tree is loaded, then the version check
     * lets the dashboard open.
     */
    fun continueLogin() {
        getCategories()
    }

    /**
     * Uploads the user's tags; on success, loading the categories and the version check follow, as
     * in continueLogin.
     */
    fun sendTagsToServer(request: ProfileApiRequest){

        loading.value = true

        viewModelScope.launch {

            val result = applicationConfigRepo.sendTagsToServer(request)

            when (result) {

                is Resource.Success -> {
                    getCategories()
                }

                else -> {
                    errorMessage.postValue(Event((result as Resource.Error).exception.message.toString()))
                    loading.value = false
                }
            }

        }
    }

    /**
     * Does not turn loading on itself, but both outcomes turn it off, so it can end a loading
     * state begun by another call.
     */
    fun clearDatabase(){
        viewModelScope.launch {

            val result = authRepo.localSource.clearDatabase()

            when (result) {

                is Resource.Success -> {
                    loading.value = false
                }

                else -> {
                    errorMessage.postValue(Event((result as Resource.Error).exception.message.toString()))
                    loading.value = false
                }
            }
        }
    }

    /**
     * Handled the same way as clearDatabase, but calls the local source's clearDatabaseFromMain.
     */
    fun clearDatabaseFromMain(){
        viewModelScope.launch {

            val result = authRepo.localSource.clearDatabaseFromMain()

            when (result) {

                is Resource.Success -> {
                    loading.value = false
                }

                else -> {
                    errorMessage.postValue(Event((result as Resource.Error).exception.message.toString()))
                    loading.value = false
                }
            }

        }
    }
}
