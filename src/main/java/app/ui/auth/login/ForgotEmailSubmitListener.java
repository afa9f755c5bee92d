/*
 * Validates the email field of the password dialog. If it is valid, the handler starts a
 * password-reset request in the view model's coroutine scope and closes the dialog; otherwise the
 * dialog stays open and shows the field errors.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

import java.util.Objects;

public final class ForgotEmailSubmitListener implements View.OnClickListener {
    public final PasswordDialogFragment dialogFragment;

    public ForgotEmailSubmitListener(PasswordDialogFragment passwordDialogFragment) {
        this.dialogFragment = passwordDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        PasswordDialogFragment fragment = this.dialogFragment;
        int flag = PasswordDialogFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view2 = fragment.getView();
        // If the dialog has no view, the not-null check on the next line throws before any
        // validation runs.
        View emailView = view2 == null ? null : view2.findViewById(R.id.et_email);
        Intrinsics.checkNotNullExpressionValue(emailView, "et_email");
        EditText emailInput = (EditText) emailView;
        Intrinsics.checkNotNullParameter(emailInput, "input");
        String message = view.getContext().getString(R.string.email_is_required);
        Intrinsics.checkNotNullExpressionValue(message, "it.context.getString(R.string.email_is_required)");
        Intrinsics.checkNotNullParameter(message, "message");
        CharSequence emailText = emailInput.getText();
        Intrinsics.checkNotNullExpressionValue(emailText, "it");
        // The format check below overwrites this error, so an empty field ends up with the
        // enter_a_valid_email message rather than email_is_required.
        emailInput.setError(emailText.length() == 0 ? message : null);
        String message2 = view.getContext().getString(R.string.enter_a_valid_email);
        Intrinsics.checkNotNullExpressionValue(message2, "it.context.getString(R.string.enter_a_valid_email)");
        Intrinsics.checkNotNullParameter(message2, "message");
        Editable emailEditable = emailInput.getText();
        emailInput.setError(Patterns.EMAIL_ADDRESS.matcher(emailEditable).matches() ? null : message2);
        boolean valid = true;
        // A one-element array goes through the same first-error scan that the three-field reset
        // form uses.
        EditText[] editTexts = new EditText[1];
        View view4 = fragment.getView();
        View findViewById = view4 == null ? null : view4.findViewById(R.id.et_email);
        Intrinsics.checkNotNullExpressionValue(findViewById, "et_email");
        editTexts[0] = (EditText) findViewById;
        Intrinsics.checkNotNullParameter(editTexts, "editTexts");
        // The form is valid only when no field reports an error
        int index = 0;
        while (true) {
            if (index >= 1) {
                break;
            } else if (!(editTexts[index].getError() == null)) {
                valid = false;
                break;
            } else {
                index++;
            }
        }
        if (valid) {
            LoginViewModel viewModel = fragment.getViewModel();
            View view5 = fragment.getView();
            String text = ((EditText) (view5 == null ? null : view5.findViewById(R.id.et_email))).getText().toString();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(text, "email");
            // Runs in the view model's scope, so the request is tied to the view model's lifetime,
            // not the dialog's, and dismissing the dialog on the next line does not cancel it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> PasswordResetContinuationKt.passwordResetContinuation(viewModel, text, cont));
            // The dialog is closed only on valid input.
            fragment.dismiss();
        }
    }
}
