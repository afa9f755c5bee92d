/*
 * Submit handler for the sign-up form. It hides the keyboard, reads five text fields from the
 * fragment's binding and checks them in a fixed order. It stops at the first failure and puts an
 * error on that field. When every check passes, it adds a forbidden-character filter to the two
 * name fields, reads four values and launches a registration coroutine in the login view model's
 * scope. The outcome comes back later through the view model, not from this method.
 */
package app.signup.ui;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

import app.ui.auth.login.LoginViewModel;
import app.ui.auth.login.RegisterUserCoroutine;
import app.ui.binding.MultiFieldFormBinding;
import app.ui.util.ForbiddenCharFilter;
import app.ui.util.InputHelper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

public final class SignUpSubmitListener implements View.OnClickListener {
    public final SignUpFragment fragment;

    public SignUpSubmitListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = SignUpFragment.DEFAULT_ARG;
        SignUpFragment signUpFragment = this.fragment;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        InputHelper.Companion companion = InputHelper.Companion;
        androidx.fragment.app.FragmentActivity activity = signUpFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The keyboard is hidden first, whether or not validation then passes.
        companion.hideKeyboard(activity);
        LoginViewModel loginViewModel = signUpFragment.getViewModel();
        Context context = signUpFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        MultiFieldFormBinding binding = signUpFragment.binding;
        // Each field read goes back to the fragment's binding and checks it again. Any of these
        // reads throws UninitializedPropertyAccessException if the view has not been bound.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText etFirstName = binding.etFirstName;
        Intrinsics.checkNotNullExpressionValue(etFirstName, "binding.etFirstName");
        MultiFieldFormBinding binding2 = signUpFragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText etLastName = binding2.etLastName;
        Intrinsics.checkNotNullExpressionValue(etLastName, "binding.etLastName");
        MultiFieldFormBinding binding3 = signUpFragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText etEmail = binding3.etEmail;
        Intrinsics.checkNotNullExpressionValue(etEmail, "binding.etEmail");
        MultiFieldFormBinding binding4 = signUpFragment.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText etPassword = binding4.etPassword;
        Intrinsics.checkNotNullExpressionValue(etPassword, "binding.etPassword");
        MultiFieldFormBinding binding5 = signUpFragment.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText etConfirmPassword = binding5.etConfirmPassword;
        Intrinsics.checkNotNullExpressionValue(etConfirmPassword, "binding.etConfirmPassword");
        Objects.requireNonNull(loginViewModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(etFirstName, "edFirstName");
        Intrinsics.checkNotNullParameter(etLastName, "edLastName");
        Intrinsics.checkNotNullParameter(etEmail, "edEmail");
        Intrinsics.checkNotNullParameter(etPassword, "edPassword");
        Intrinsics.checkNotNullParameter(etConfirmPassword, "edConfirmPassword");
        // Checks run top to bottom and only the first failure is reported, so each tap flags at
        // most one field, except for the mismatch case, which flags both passwords. Example: with
        // an empty first name and a bad email, only the first name is flagged.
        if (companion.isEmpty(etFirstName)) {
            companion.setError(etFirstName, context.getString(R.string.first_name_is_required));
        } else if (companion.isEmpty(etLastName)) {
            companion.setError(etLastName, context.getString(R.string.last_name_is_required));
        } else if (companion.isEmpty(etEmail)) {
            companion.setError(etEmail, context.getString(R.string.email_is_required));
        } else if (!companion.isValidEmail(etEmail)) {
            companion.setError(etEmail, context.getString(R.string.enter_a_valid_email));
        } else if (companion.isEmpty(etPassword)) {
            companion.setError(etPassword, context.getString(R.string.password_is_required));
        } else if (!companion.isValidPassword(etPassword)) {
            companion.setError(etPassword, context.getString(R.string.password_length_should_be_six_characters));
        } else if (companion.isEmpty(etConfirmPassword)) {
            // The confirmation field goes through the same required and validity checks as the
            // password before the two are compared.
            companion.setError(etConfirmPassword, context.getString(R.string.password_is_required));
        } else if (!companion.isValidPassword(etConfirmPassword)) {
            companion.setError(etConfirmPassword, context.getString(R.string.password_length_should_be_six_characters));
        } else if (!companion.passwordsMatch(etPassword, etConfirmPassword)) {
            companion.setError(etPassword, context.getString(R.string.password_does_not_matched));
            companion.setError(etConfirmPassword, context.getString(R.string.password_does_not_matched));
        } else {
            // The array holds only the shared ForbiddenCharFilter instance. setFilters replaces
            // any filters already on a field, including a length limit.
            InputFilter[] filters = new InputFilter[1];
            InputHelper.Companion companion2 = InputHelper.Companion;
            ForbiddenCharFilter forbiddenCharFilter = (ForbiddenCharFilter) (filters[0] = ForbiddenCharFilter.instance);
            etFirstName.setFilters(filters);
            // An InputFilter acts only on later edits, not on text already in the field.
            // applyFilters is therefore called after each setFilters and before getText.
            companion.applyFilters(etFirstName);
            etLastName.setFilters(new InputFilter[]{forbiddenCharFilter});
            companion.applyFilters(etLastName);
            // The names are read after filtering, while the email and password are read as typed.
            // The confirmation value is only compared and is not sent.
            String firstName = companion.getText(etFirstName);
            String lastName = companion.getText(etLastName);
            String email = companion.getText(etEmail);
            String password = companion.getText(etPassword);
            // launch returns at once. The coroutine runs in the view model's scope, so it is
            // cancelled when the view model is cleared, not when this fragment's view is
            // destroyed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new RegisterUserCoroutine(loginViewModel, email, password, firstName, lastName).invoke(cont));
        }
    }
}
