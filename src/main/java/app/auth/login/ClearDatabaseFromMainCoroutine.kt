package app.auth.login

import kotlinx.coroutines.CoroutineScope

/**
 * The block the login screen launches when it was reached by signing out from the main screen: the
 * data of the signed-out user is wiped, then the loading flag is cleared so the sign-in buttons show.
 */
internal fun ClearDatabaseFromMainCoroutine(viewModel: LoginViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.clearDatabaseFromMain() }
