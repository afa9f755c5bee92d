package app.sync

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.util.ContextHolder

/**
 * Base of the screens' view models: three one-shot messages that the screen shows and then sets
 * back to null (ErrorToastObserver a toast, SnackbarObserver a snackbar, AlertDialogObserver a
 * dialog). Messages are given as string resources and posted as text, so they may be sent from
 * any thread.
 */
abstract class BaseViewModel : ViewModel() {

    @JvmField
    val errorToast = MutableLiveData<String?>()

    @JvmField
    val snackbarMessage = MutableLiveData<String?>()

    @JvmField
    val alertMessage = MutableLiveData<String?>()

    // the names some screens observe them under
    val errorToastEvent: MutableLiveData<String?> get() = errorToast
    val errorToastLiveData: MutableLiveData<String?> get() = errorToast
    val snackbar: MutableLiveData<String?> get() = snackbarMessage
    val snackbarEvent: MutableLiveData<String?> get() = snackbarMessage
    val snackbarLiveData: MutableLiveData<String?> get() = snackbarMessage
    val alertDialog: MutableLiveData<String?> get() = alertMessage
    val alertDialogEvent: MutableLiveData<String?> get() = alertMessage
    val alertDialogLiveData: MutableLiveData<String?> get() = alertMessage
    val dialogMessage: MutableLiveData<String?> get() = alertMessage

    private fun post(target: MutableLiveData<String?>, @StringRes message: Int) {
        // No activity has been created yet: there is no screen to show the message on.
        val text = ContextHolder.appContext?.getString(message) ?: return
        target.postValue(text)
    }

    fun showMessage(@StringRes message: Int) = post(snackbarMessage, message)

    fun showSuccess(@StringRes message: Int) = post(snackbarMessage, message)

    fun showError(@StringRes message: Int) = post(errorToast, message)

    fun showToast(@StringRes message: Int) = post(errorToast, message)

    open fun showErrorMessage(@StringRes message: Int) = post(alertMessage, message)
}
