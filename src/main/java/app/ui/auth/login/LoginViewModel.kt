/*
 * Runs email sign-in, account merge, Facebook and Google sign-in, and the stored session for the
 * login, profile and merge screens, and reports each outcome through LiveData that those screens
 * observe. login checks the fields and then starts a continuation function on viewModelScope. The
 * social flows call AuthenticationInteractions, and on a reply with status true and code 200 they
 * write the session with saveSession before checkSession recomputes loggedIn from the stored
 * access token. Session state is kept in AppPreferences, not in this object. Many members are
 * aliases of a few backing LiveData objects or calls, so one update can reach several observers.
 */
package app.ui.auth.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.EditText
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.interactions.AuthenticationInteractions
import app.reader.model.SessionData
import app.reader.model.User
import app.reader.model.UserLogin
import app.reader.model.UserSocialAccount
import app.settings2.AppPreferences
import app.sync.BaseViewModel
import app.ui.util.InputHelper
import app.ui.util.NetworkViewModel
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.ketabonline.R
import kotlinx.coroutines.launch

/**
 * Has no session cache of its own: each access asks preferences.UserSessionPreferences() again
 * instead of keeping one in a field.
 */
class LoginViewModel(
    val authInteractions: AuthenticationInteractions,
    @JvmField val preferences: AppPreferences
) : BaseViewModel() {

    val tag = "LoginViewModel "

    /**
     * These mode values go to login, and for Google they travel as resultCode to
     * SignInCredentialListener; any other value makes login do nothing after the field checks
     * pass.
     */
    val loginMode = 1
    val registerMode = 2

    /**
     * checkSession sets tokenResult and userLogin back to null whenever a stored session exists,
     * so their observers see a null after each session check.
     */
    val tokenResult = MutableLiveData<Result<UserLogin>>()
    @JvmField val accountMismatch = MutableLiveData<Boolean>()
    val loginState = MutableLiveData<Boolean>()
    val userLogin = MutableLiveData<UserLogin>()
    val loggedIn = MutableLiveData<Boolean>()
    @get:JvmName("getCurrentUserData")
    val currentUser = MutableLiveData<User>()
    val errorMessage = MutableLiveData<Result<String>>()
    val facebookLoginSuccess = MutableLiveData<Boolean>()
    val googleLoginSuccess = MutableLiveData<Boolean>()
    val accountLinked = MutableLiveData<Boolean>()
    @JvmField var socialAccounts = MutableLiveData<List<UserSocialAccount>>()
    val loggedOut = MutableLiveData<Boolean>()
    // Message ids for the screens: pageInserter carries success/info messages, layoutTint errors.
    val pageInserter = MutableLiveData<Int?>()
    val layoutTint = MutableLiveData<Int?>()
    /**
     * hideLoading and marginState return layoutTint, the error-id LiveData, and showLoading
     * returns pageInserter, so writing through any of these names notifies the observers of all of
     * its aliases.
     */
    val showLoading get() = pageInserter
    val hideLoading get() = layoutTint
    val marginState get() = layoutTint
    val noOpState = MutableLiveData<Boolean>()
    @JvmField val shouldProceed = MutableLiveData<Boolean>()
    val syncComplete = MutableLiveData<User?>()
    val registerResult = MutableLiveData<UserLogin?>()
    /**
     * Same object as registerResult; onSignUpSuccess sets it to null, so an observer that attaches
     * again does not see the last result replayed.
     */
    val signUpResult get() = registerResult
    val mergeResult = MutableLiveData<Boolean>()
    val profileDeleted = MutableLiveData<Boolean>()
    val showDialog get() = profileDeleted
    // the names the profile screen observes them under: signed in, success and error message ids
    val sessionState get() = loggedIn
    val layoutVisibility get() = pageInserter
    val readingProgress get() = layoutTint
    /**
     * One nullable LiveData behind three names, so null can stand for no result yet, apart from
     * true or false.
     */
    val linkSocialResult = MutableLiveData<Boolean?>()
    val socialAccountResult get() = linkSocialResult
    val socialAccountLinked get() = linkSocialResult
    val googleAccountLinked = MutableLiveData<Boolean?>()
    // the names the merge dialog observes them under
    val progressVisibility get() = pageInserter
    val backgroundColor get() = layoutTint
    val dismissDialog get() = mergeResult
    // A social sign-in ends in facebookLoginSuccess or googleLoginSuccess; the login screen leaves on either.
    @JvmField val loadingState = MediatorLiveData<Boolean>().apply {
        // Only true values are passed on, so the false set on a failed Google sign-in never resets
        // loadingState, and once it is true it stays true for this ViewModel.
        addSource(facebookLoginSuccess) { if (it == true) value = true }
        addSource(googleLoginSuccess) { if (it == true) value = true }
    }

    /**
     * Rebuilt on each startGoogleSignIn call; it is null before the first call, so the first
     * signOut there does nothing.
     */
    var signInClient: GoogleSignInClient? = null
    /**
     * Passed to startActivityForResult and compared in handleGoogleSignInResult; results carrying
     * any other request code are ignored.
     */
    var googleSignInRequestCode = 1013

    fun isSessionActive(): Boolean {
        // Reads a single preference flag; shouldSkipBookReload and isBookstoreSynced depend on the
        // same value.
        return preferences.syncAllTextHighlightFirstTime
    }

    fun markFirstLaunchDone() {
        // Moves the counter only from 1 to 2: a stored 1 becomes 2, while 0 or 2 stay as they are,
        // so repeated calls change it at most once.
        if (preferences.syncAllUserData == 1L) {
            preferences.syncAllUserData = preferences.syncAllUserData + 1
        }
    }

    fun login(
        context: Context,
        edEmail: EditText,
        edPassword: EditText,
        mode: Int
    ) {
        // The branches are tested in order and the first match wins, so at most one field error
        // shows; for example, an empty email hides any password error until the email is filled
        // in.
        when {
            InputHelper.isEmpty(edEmail) -> {
                InputHelper.showError(edEmail, context.getString(R.string.email_is_required))
            }
            !InputHelper.isValidEmail(edEmail) -> {
                InputHelper.showError(edEmail, context.getString(R.string.enter_a_valid_email))
            }
            InputHelper.isEmpty(edPassword) -> {
                InputHelper.showError(edPassword, context.getString(R.string.password_is_required))
            }
            !InputHelper.isAtLeastSixChars(edPassword) -> {
                InputHelper.showError(edPassword, context.getString(R.string.password_length_should_be_six_characters))
            }

            mode == loginMode -> {
                // This local shadows the class property, so inside this branch preferences means
                // the session wrapper.
                val preferences = this@LoginViewModel.preferences.UserSessionPreferences()
                val savedEmail = preferences.getUserEmail2()
                // A stored email that differs from the text returned by getArabicDigitsText raises
                // accountMismatch instead of signing in; with no stored email (null), any valid
                // email goes ahead.
                if (savedEmail != null && savedEmail != InputHelper.getArabicDigitsText(edEmail)) {
                    accountMismatch.value = true
                } else if (mode == loginMode) {
                    val email = InputHelper.getArabicDigitsText(edEmail)
                    val password = InputHelper.getArabicDigitsText(edPassword)
                    viewModelScope.launch {
                        submitLoginForm(email, password)
                    }
                }
            }
            // registerMode skips the stored-email comparison and goes straight to the merge.
            mode == registerMode -> {
                val email = InputHelper.getArabicDigitsText(edEmail)
                val password = InputHelper.getArabicDigitsText(edPassword)
                viewModelScope.launch {
                    mergeUserAccount(email, password)
                }
            }
        }
    }

    /**
     * Thin suspend wrappers; the real work is in the continuation functions, which are handed this
     * ViewModel so they can post results to its LiveData.
     */
    private suspend fun submitLoginForm(email: String, password: String) {
        submitLoginFormContinuation(this, email, password)
    }

    private suspend fun mergeUserAccount(email: String, password: String) {
        mergeUserAccountContinuation(this, email, password)
    }

    /**
     * Success ids go to pageInserter and error ids to layoutTint; the clear methods set null so
     * observers can tell no message apart from a message id.
     */
    fun showSuccessMessage(id: Int) { pageInserter.value = id }
    override fun showErrorMessage(id: Int) { layoutTint.value = id }
    fun clearMessage() { pageInserter.value = null }
    fun clearSuccessMessage() = clearMessage()
    fun clearErrorMessage() { layoutTint.value = null }
    /**
     * Aliases under the names the screens call: onMarginChanged clears the error id and
     * onPaddingChanged clears the success id.
     */
    fun onSessionChanged() = checkSession()
    fun onMarginChanged() = clearErrorMessage()
    fun onPaddingChanged() = clearMessage()
    /**
     * Setting null consumes the result that was delivered.
     */
    fun onSignUpSuccess() { registerResult.value = null }
    fun loadSocialAccounts() = fetchSocialAccounts()
    fun refreshSocialAccounts() = fetchSocialAccounts()
    // Links a Facebook account (its access token) to the signed-in account.
    fun linkSocialAccountToCurrentAccount(token: String) {
        // Runs on viewModelScope, so the link request is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch { linkFacebookAccountContinuation(this@LoginViewModel, token) }
    }

    fun logOutFacebook() {
        val accessToken = AccessToken.getCurrentAccessToken()
        // Logs out only when a current, unexpired token exists; otherwise the call has no effect.
        if (accessToken != null && !accessToken.isExpired) {
            // Logout from Facebook
            LoginManager.getInstance().logOut()
        }
    }

    fun getCurrentUser(): User? {
        // Returns the profile last written by saveSession or fetchUser, or null when none is
        // stored.
        return this@LoginViewModel.preferences.UserSessionPreferences().getUserProfile()
    }

    fun isSyncBookMarkFirstTime(): Boolean {
        return preferences.syncBookMarkFirstTime
    }

    fun isSyncCollectionFirstTime(): Boolean {
        return preferences.syncCollectionFirstTime
    }

    fun isSyncFavoriteFirstTime(): Boolean {
        return preferences.syncFavoriteFirstTime
    }

    fun isSyncNoteFirstTime(): Boolean {
        return preferences.syncNoteFirstTime
    }

    fun isSyncReadFirstTime(): Boolean {
        return preferences.syncReadFirstTime
    }

    fun isSyncViewFirstTime(): Boolean {
        return preferences.syncViewFirstTime
    }

    // the names the profile screen's sync chain asks under
    fun isReadingSynced() = isSyncReadFirstTime()
    fun isViewSynced() = isSyncViewFirstTime()
    fun isFavoriteSynced() = isSyncFavoriteFirstTime()
    fun isFavoritesSynced() = isSyncFavoriteFirstTime()
    fun isBookmarkSynced() = isSyncBookMarkFirstTime()
    fun isBookmarksSynced() = isSyncBookMarkFirstTime()
    fun isNoteSynced() = isSyncNoteFirstTime()
    fun isCollectionSynced() = isSyncCollectionFirstTime()

    /**
     * Needs the network and a stored token; with no token nothing happens and no message is shown.
     * On success it overwrites the stored user data and email before publishing currentUser; on
     * failure it shows task_failed.
     */
    fun fetchUser() {
        viewModelScope.launch {
            if (NetworkViewModel().isOnline()) {
                this@LoginViewModel.preferences.UserSessionPreferences().getUserToken()?.let {
                    when (val result = authInteractions.getUser(it)) {
                        is Result.Success -> {
                            this@LoginViewModel.preferences.UserSessionPreferences().setUserData(result.content)
                            this@LoginViewModel.preferences.UserSessionPreferences().userEmail = result.content.email
                            currentUser.value = result.content
                        }

                        is Result.Failure -> {
                            result.exception.printStackTrace()
                            showMessage(R.string.task_failed)
                        }
                    }
                }
            } else showMessage(R.string.noInternetConnection)
        }
    }

    fun checkSession() {
        // With no stored session nothing changes, loggedIn included. With a session, an empty
        // accessToken counts as signed out, and isUserLogIn and loggedIn are both set to match.
        this@LoginViewModel.preferences.UserSessionPreferences().getSession()?.let {
            when {
                it.accessToken.isNotEmpty() -> {
                    this@LoginViewModel.preferences.UserSessionPreferences().isUserLogIn = true
                    loggedIn.value = true
                }
                else -> {
                    this@LoginViewModel.preferences.UserSessionPreferences().isUserLogIn = false
                    loggedIn.value = false
                }
            }
            tokenResult.value = null
            userLogin.value = null
        }
    }

    private suspend fun handleSignInResult(account: GoogleSignInAccount, resultCode: Int) {
        if (NetworkViewModel().isOnline()) {
            // Sends the Google ID token to the backend; only status true with code 200 and
            // non-null data stores a session, and any other successful reply leaves no visible
            // result.
            when (val r = authInteractions.sinInWithGoogle(account.idToken!!)) {
                is Result.Success -> {
                    val result = r.content
                    when {
                        result.status && result.code == 200 -> {
                            result.data?.let { userData ->
                                Log.e(
                                    "signInResult",
                                    "Cod -> ${result.code} message -> ${result.message} "
                                )
                                // saveSession must run first; otherwise checkSession would read
                                // the previous session and could report the wrong state.
                                saveSession(userData)
                                checkSession()
                                Log.e(tag, "Success sign in")
                                googleLoginSuccess.value = true
                            }
                        }
                    }
                }
                is Result.Failure -> {
                    val error = r.apiError
                    // Failures are only logged here, so the screen gets no message and
                    // googleLoginSuccess keeps its earlier value.
                    Log.e(tag, "Cod -> ${error?.code} message -> ${error?.message} status -> ${error?.status}  error -> ${error?.errors}")
                    r.exception.printStackTrace()
                }
            }
        } else {
            showMessage(R.string.noInternetConnection)
        }
    }

    /**
     * Signs out any earlier Google account and any Facebook session, then launches the sign-in
     * activity; the answer comes back through handleGoogleSignInResult, matched on
     * googleSignInRequestCode.
     */
    fun startGoogleSignIn(activity: Activity) {
        var account: GoogleSignInAccount? =
            GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null) {
            // This uses the client from a previous call, so on the first call it is skipped; the
            // same check is repeated once the new client is built.
            signInClient?.signOut()
        }
        logOutFacebook()
        // Asks for an ID token for the client_id resource plus the email; the ID token is what is
        // later sent to the backend.
        val signInOption = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.client_id))
            .requestEmail()
            .build()

        signInClient = GoogleSignIn.getClient(activity, signInOption)
        account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null) {
            signInClient?.signOut()
        }
        val intent = signInClient?.signInIntent
        activity.startActivityForResult(intent, googleSignInRequestCode)
    }

    /**
     * Clears only local state and makes no server call; because sessionData becomes null, the
     * following checkSession finds no session and leaves loggedIn false as set just before.
     */
    fun logout() {
        val preferences = this@LoginViewModel.preferences.UserSessionPreferences()
        preferences.isUserLogIn = false
        preferences.loginBySocial = false
        preferences.sessionData = null
        loggedIn.value = false
        checkSession()
    }

    fun loginWithFacebook(accessToken: String) {
        // When offline it returns without any message, unlike fetchUser and fetchSocialAccounts.
        if (NetworkViewModel().isOnline()) {
            viewModelScope.launch {
                when (val r = authInteractions.sinInWithFacebook(accessToken)) {
                    is Result.Success -> {
                        val result = r.content
                        when {
                            result.status && result.code == 200 -> {
                                result.data?.let { userData ->
                                    saveSession(userData)
                                    checkSession()
                                    // Marks the session as social; logout clears this flag again.
                                    this@LoginViewModel.preferences.UserSessionPreferences().loginBySocial = true
                                    facebookLoginSuccess.value = true
                                }
                            }
                        }
                    }

                    is Result.Failure -> {
                        val error = r.apiError
                        Log.e(
                            tag,
                            "Cod -> ${error?.code} message -> ${error?.message} status -> ${error?.status}"
                        )
                        r.exception.printStackTrace()
                    }
                }
            }
        }
    }

    fun saveSession(sessionData: SessionData) {
        val preferences = this@LoginViewModel.preferences.UserSessionPreferences()
        // The whole SessionData is stored as Gson JSON; fetchUser later rewrites the user data and
        // email but not this JSON.
        preferences.sessionData = Gson().toJson(sessionData)
        this@LoginViewModel.preferences.UserSessionPreferences().isUserLogIn = true
        this@LoginViewModel.preferences.UserSessionPreferences().setUserData(sessionData.user)
        this@LoginViewModel.preferences.UserSessionPreferences().userEmail = sessionData.user.email
    }

    fun fetchSocialAccounts() {
        // Offline shows noInternetConnection, a missing token does nothing, and a failure is only
        // logged, so socialAccounts keeps its previous list.
        if (NetworkViewModel().isOnline()) {
            viewModelScope.launch {
                val token = this@LoginViewModel.preferences.UserSessionPreferences().getUserToken()
                token?.let {
                    when (val result = authInteractions.getUserSocialAccount(it)) {
                        is Result.Success -> {
                            socialAccounts.value = result.content
                            Log.e(tag, "Success -> ${result.content.map { it.provider }}")
                        }
                        is Result.Failure -> {
                            result.apiError.let {
                                Log.e(
                                    tag,
                                    "${it?.code} ${it?.message} ${it?.errors}"
                                )
                            }
                        }
                    }
                }
            }
        } else showMessage(R.string.noInternetConnection)
    }

    fun handleGoogleSignInResult(requestCode: Int, data: Intent?, resultCode: Int) {
        // Results that do not carry googleSignInRequestCode are left for other handlers.
        if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed; the catch then shows
                // task_failed and sets googleLoginSuccess to false.
                val account = task.getResult(ApiException::class.java)!!
                if (NetworkViewModel().isOnline()) {
                    viewModelScope.launch {
                        // resultCode carries the mode: loginMode signs in, registerMode links Google to the signed-in account
                        SignInCredentialListener(this@LoginViewModel, resultCode, account.idToken!!).onComplete(task)
                    }
                } else {
                    showMessage(R.string.noInternetConnection)
                }
                // This log runs after the check whether the device is online or not, because it
                // sits outside that branch.
                Log.e(
                    "signInResult",
                    "Success -> Account Id -> ${account.id} , Email ->${account.email}"
                )
            } catch (e: ApiException) {
                showMessage(R.string.task_failed)
                Log.e("SignInResult", "Failed -> Code-> ${e.statusCode}")
                Log.e("SignInResult", "Failed -> status-> ${e.message}")
                googleLoginSuccess.value = false
                e.printStackTrace()
            }
        }
    }

    // the profile screen's refreshes: the session from the store, the user from the server
    val syncing = MutableLiveData<Boolean>()
    /**
     * Profile refreshes split in two: the state and layout refreshes reread the stored session,
     * while the data, edit and collection refreshes fetch the user from the server.
     */
    fun refreshProfileState() = checkSession()
    fun refreshProfileLayout() = checkSession()
    fun refreshProfileData() = fetchUser()
    fun prepareEditProfile() = fetchUser()
    fun loadCollections() = fetchUser()
    fun stopSyncing() { syncing.value = false }
    /**
     * True exactly when isSessionActive is false, which is when the flag that isBookstoreSynced
     * reads directly is false.
     */
    fun shouldSkipBookReload() = !isSessionActive()
    fun isBookstoreSynced() = preferences.syncAllTextHighlightFirstTime
    fun getPreferences() = preferences
}
