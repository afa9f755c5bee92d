/*
 * Logs in with name and password and publishes the raw Result to tokenResult for observers.
 */
package app.ui.auth.login

suspend fun submitLoginFormContinuation(viewModel: LoginViewModel, userName:String, password:String) {

    val authController = viewModel.authInteractions.getUserLogin

    val result = authController(userName, password)

    viewModel.tokenResult.value = result
}
