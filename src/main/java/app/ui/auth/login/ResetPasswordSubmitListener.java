/*
 * Validates the reset form, which has a reset code, a new password and a confirmation. If every
 * field passes, the handler starts ChangePasswordTask in the view model's coroutine scope with the
 * code and new password, then closes the dialog. Each field's error is set by a chain of checks,
 * and a later check overwrites an earlier one on the same field. Validity is then read back from
 * the fields' errors rather than tracked separately.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

import java.util.Objects;

public final class ResetPasswordSubmitListener implements View.OnClickListener {
    public final PasswordDialogFragment dialogFragment;

    public ResetPasswordSubmitListener(PasswordDialogFragment passwordDialogFragment) {
        this.dialogFragment = passwordDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        PasswordDialogFragment fragment = this.dialogFragment;
        int flag = PasswordDialogFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view2 = fragment.getView();
        View resetCodeView = view2 == null ? null : view2.findViewById(R.id.et_reset_code);
        // If the dialog has no view, this not-null check throws before any field is checked.
        Intrinsics.checkNotNullExpressionValue(resetCodeView, "et_reset_code");
        EditText resetCodeInput = (EditText) resetCodeView;
        Intrinsics.checkNotNullParameter(resetCodeInput, "input");
        String message = view.getContext().getString(R.string.reset_code_required);
        Intrinsics.checkNotNullExpressionValue(message, "it.context.getString(R.string.reset_code_required)");
        Intrinsics.checkNotNullParameter(message, "message");
        CharSequence resetCodeText = resetCodeInput.getText();
        Intrinsics.checkNotNullExpressionValue(resetCodeText, "it");
        // The reset code is only required to be non-empty; its content is not checked.
        resetCodeInput.setError(resetCodeText.length() == 0 ? message : null);
        View view3 = fragment.getView();
        View passwordView = view3 == null ? null : view3.findViewById(R.id.et_password);
        Intrinsics.checkNotNullExpressionValue(passwordView, "et_password");
        EditText passwordInput = (EditText) passwordView;
        Intrinsics.checkNotNullParameter(passwordInput, "input");
        String message2 = view.getContext().getString(R.string.password_is_required);
        Intrinsics.checkNotNullExpressionValue(message2, "it.context.getString(R.string.password_is_required)");
        Intrinsics.checkNotNullParameter(message2, "message");
        CharSequence passwordText = passwordInput.getText();
        Intrinsics.checkNotNullExpressionValue(passwordText, "it");
        passwordInput.setError(passwordText.length() == 0 ? message2 : null);
        String message3 = view.getContext().getString(R.string.password_length_should_be_six_characters);
        Intrinsics.checkNotNullExpressionValue(message3, "it.context.getString(R.string.password_length_should_be_six_characters)");
        Intrinsics.checkNotNullParameter(message3, "message");
        Editable passwordEditable = passwordInput.getText();
        // Replaces the required error from above. An empty password fails this check too, so it
        // stays in error; e.g. 5 characters fail, 6 pass.
        passwordInput.setError(passwordEditable.length() < 6 ? message3 : null);
        View view4 = fragment.getView();
        View confirmView = view4 == null ? null : view4.findViewById(R.id.et_confirmPassword);
        Intrinsics.checkNotNullExpressionValue(confirmView, "et_confirmPassword");
        EditText confirmInput = (EditText) confirmView;
        Intrinsics.checkNotNullParameter(confirmInput, "input");
        String message4 = view.getContext().getString(R.string.password_is_required);
        Intrinsics.checkNotNullExpressionValue(message4, "it.context.getString(R.string.password_is_required)");
        Intrinsics.checkNotNullParameter(message4, "message");
        CharSequence confirmText = confirmInput.getText();
        Intrinsics.checkNotNullExpressionValue(confirmText, "it");
        // First check on the confirmation field; the match check below overwrites it.
        confirmInput.setError(confirmText.length() == 0 ? message4 : null);
        View view5 = fragment.getView();
        // The new password is read again from its field at this point, so the comparison uses the
        // current text.
        String text = ((EditText) (view5 == null ? null : view5.findViewById(R.id.et_password))).getText().toString();
        String message5 = view.getContext().getString(R.string.password_does_not_matched);
        Intrinsics.checkNotNullExpressionValue(message5, "it.context.getString(R.string.password_does_not_matched)");
        Intrinsics.checkNotNullParameter(text, "otherText");
        Intrinsics.checkNotNullParameter(message5, "message");
        Editable confirmEditable = confirmInput.getText();
        // Overwrites the required error. An empty confirmation next to an empty password matches
        // and clears the error, but the form still fails because the password keeps its length
        // error. An empty confirmation next to "abcdef" gets the mismatch error.
        confirmInput.setError(Intrinsics.areEqual(confirmEditable.toString(), text) ? null : message5);
        boolean valid = true;
        // The three fields are scanned in order, and the scan stops at the first one that reports
        // an error.
        EditText[] editTexts = new EditText[3];
        View view6 = fragment.getView();
        View findViewById = view6 == null ? null : view6.findViewById(R.id.et_reset_code);
        Intrinsics.checkNotNullExpressionValue(findViewById, "et_reset_code");
        editTexts[0] = (EditText) findViewById;
        View view7 = fragment.getView();
        View findViewById2 = view7 == null ? null : view7.findViewById(R.id.et_password);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "et_password");
        editTexts[1] = (EditText) findViewById2;
        View view8 = fragment.getView();
        View findViewById3 = view8 == null ? null : view8.findViewById(R.id.et_confirmPassword);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "et_confirmPassword");
        editTexts[2] = (EditText) findViewById3;
        Intrinsics.checkNotNullParameter(editTexts, "editTexts");
        // The form is valid only when no field reports an error
        int index = 0;
        while (true) {
            if (index >= 3) {
                break;
            } else if (!(editTexts[index].getError() == null)) {
                valid = false;
                break;
            } else {
                index++;
            }
        }
        // Passes only with a non-empty code, a password of at least 6 characters, and an identical
        // confirmation. For example, "abcdef" confirmed as "abcdef" passes, but "abcdef" confirmed
        // as "abcdeg" does not.
        if (valid) {
            LoginViewModel viewModel = fragment.getViewModel();
            View view9 = fragment.getView();
            String reset_code = ((EditText) (view9 == null ? null : view9.findViewById(R.id.et_reset_code))).getText().toString();
            View view10 = fragment.getView();
            String new_password = ((EditText) (view10 == null ? null : view10.findViewById(R.id.et_password))).getText().toString();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(reset_code, "resetCode");
            Intrinsics.checkNotNullParameter(new_password, "newPassword");
            // The code and password are read as strings after validation. The launch is tied to
            // the view model's scope, so dismissing the dialog on the next line does not cancel
            // it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ChangePasswordTask(viewModel, reset_code, new_password).invoke(cont));
            // The dialog is closed only when the form is valid; otherwise it stays open with the
            // errors visible.
            fragment.dismiss();
        }
    }
}
