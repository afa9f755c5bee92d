package app.ui.auth.login

suspend fun submitLoginFormContinuation(viewModel: LoginViewModel, userName:String, password:String) {

    val authController = viewModel.authInteractions.userLogin

    val result = authController.repository.service.getUserLogin(userName, password)

    // The raw Result is passed to tokenResult unchecked, success or failure.
    viewModel.tokenResult.l(result)
}
