/*
 * Validates the edit-profile form and, when it passes, starts a coroutine that sends the new first
 * name, last name and email as a profile update. On click it hides the keyboard and reads the
 * three input fields from the fragment's binding. It checks the fields in a fixed order and stops
 * at the first problem, showing the error on that field. Only when every check passes are the
 * field texts read through getArabicDigitsText. They are then handed to an UpdateProfileCoroutine
 * launched in the view model's scope.
 */
package app.profile.edit;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.ketabonline.R;

import app.ui.util.InputHelper;
import app.ui.binding.RegisterFormBinding;
import app.ui.auth.login.LoginViewModel;
import app.ui.auth.login.UpdateProfileCoroutine;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public SubmitClickListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        EditProfileFragment editProfileFragment = this.fragment;
        int i = EditProfileFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
        InputHelper.Companion companion = InputHelper.Companion;
        // requireActivity and requireContext throw if the fragment is no longer attached, so a
        // late click fails here before any field is read.
        FragmentActivity activity = editProfileFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "this.requireActivity()");
        companion.hideKeyboard(activity);
        LoginViewModel viewModel = editProfileFragment.getViewModel();
        Context context = editProfileFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.requireContext()");
        // The binding is read once per field, and each read throws Kotlin's uninitialized-property
        // exception if the binding was never set.
        RegisterFormBinding binding = editProfileFragment.binding;
        if (binding != null) {
            EditText editText = binding.etFirstName;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.etFirstName");
            RegisterFormBinding registerFormBinding = editProfileFragment.binding;
            if (registerFormBinding != null) {
                EditText editText2 = registerFormBinding.etLastName;
                Intrinsics.checkNotNullExpressionValue(editText2, "binding.etLastName");
                RegisterFormBinding registerFormBinding2 = editProfileFragment.binding;
                if (registerFormBinding2 != null) {
                    TextInputEditText textInputEditText = registerFormBinding2.etEmail;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.etEmail");
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(editText, "firstName");
                    Intrinsics.checkNotNullParameter(editText2, "lastName");
                    Intrinsics.checkNotNullParameter(textInputEditText, "email");
                    // The order is: first name empty, last name empty, email empty, then email
                    // format. Only the first failure is reported. For example, an empty last name
                    // together with a malformed email shows only the last-name error.
                    if (companion.isEmpty(editText)) {
                        companion.showError(editText, context.getString(R.string.first_name_is_required));
                    } else if (companion.isEmpty(editText2)) {
                        companion.showError(editText2, context.getString(R.string.last_name_is_required));
                    } else if (companion.isEmpty(textInputEditText)) {
                        companion.showError(textInputEditText, context.getString(R.string.email_is_required));
                    } else if (!companion.isValidEmail(textInputEditText)) {
                        companion.showError(textInputEditText, context.getString(R.string.enter_a_valid_email));
                    } else {
                        // Texts are read only after all checks pass, so the update never receives
                        // a field that isEmpty rejected.
                        String firstName = companion.getArabicDigitsText(editText);
                        String lastName = companion.getArabicDigitsText(editText2);
                        String email = companion.getArabicDigitsText(textInputEditText);
                        // The coroutine runs in the view model's scope with the default start and
                        // no extra context. Its result is not awaited here, and the click handler
                        // returns at once.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new UpdateProfileCoroutine(viewModel, firstName, lastName, email).invoke(cont));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
