/*
 * Checks the two password fields of a ChangePasswordFragment when clicked and, if they pass,
 * starts a password change for the current user in the background. The user is read from the
 * fragment's view model; with no user the click does nothing. The checks run in a fixed order and
 * stop at the first failure, which is shown as an error on the failing field. Only after every
 * check passes is a ChangeUserPasswordTask launched in the view model's coroutine scope, along
 * with the user's first and last names.
 */
package app.profile.password;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.ketabonline.R;

import app.reader.model.User;
import app.ui.auth.login.ChangeUserPasswordTask;
import app.ui.auth.login.LoginViewModel;
import app.ui.binding.FormBinding;
import app.ui.util.InputHelper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final ChangePasswordFragment this$0;

    public ChangePasswordClickListener(ChangePasswordFragment changePasswordFragment) {
        this.this$0 = changePasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        ChangePasswordFragment this$0 = this.this$0;
        int i = ChangePasswordFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        User it = this$0.getViewModel().getCurrentUser();
        if (it != null) {
            LoginViewModel viewModel = this$0.getViewModel();
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "this.requireContext()");
            // binding throws if it is read before it is assigned, so this listener must only fire
            // while the fragment's binding is set.
            FormBinding formBinding = this$0.binding;
            if (formBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputEditText textInputEditText = formBinding.textInput;
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.etPassword");
            FormBinding formBinding2 = this$0.binding;
            if (formBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // searchInput is the field used as the password confirmation from here on.
            EditText editText = formBinding2.searchInput;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.etConfirmPassword");
            String firstName = it.getFirstName();
            String lastName = it.getLastName();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(requireContext, "context");
            Intrinsics.checkNotNullParameter(textInputEditText, "newPassword");
            Intrinsics.checkNotNullParameter(editText, "confirmPassword");
            // A user whose first or last name is null makes these checks throw before any field is
            // validated.
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            InputHelper.Companion helper = InputHelper.Companion;
            // The first field is checked fully, emptiness and then length, before the second is
            // looked at. With both fields empty, only the first shows an error.
            if (helper.isEmpty(textInputEditText)) {
                helper.showError(textInputEditText, requireContext.getString(R.string.password_is_required));
            } else if (!helper.hasValidLength(textInputEditText)) {
                helper.showError(textInputEditText, requireContext.getString(R.string.password_length_should_be_six_characters));
            } else if (helper.isEmpty(editText)) {
                helper.showError(editText, requireContext.getString(R.string.password_is_required));
            } else if (!helper.hasValidLength(editText)) {
                helper.showError(editText, requireContext.getString(R.string.password_length_should_be_six_characters));
            } else if (!helper.matches(textInputEditText, editText)) {
                // The match check runs last, so it only compares values that have already passed
                // both earlier checks. A mismatch marks both fields.
                helper.showError(textInputEditText, requireContext.getString(R.string.password_does_not_matched));
                helper.showError(editText, requireContext.getString(R.string.password_does_not_matched));
            } else {
                // The text is read once, at click time, and the task receives this string rather
                // than the field itself.
                String newPassword = helper.textOf(textInputEditText);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ChangeUserPasswordTask(viewModel, newPassword, firstName, lastName).invoke(cont));
            }
        }
    }
}
