/*
 * Validates the issue-report form and, once both fields hold text, sends the correction for the
 * book in the background. Checks run in a fixed order: original text, correction text, login,
 * network, token. A failing field gets a required-field error and the dialog stays open. After
 * validation passes, the dialog closes whatever the login, network or token outcome. The send runs
 * as a coroutine in the view model's scope rather than the dialog's.
 */
package app.reader.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.ketabonline.R;

import app.book.viewmodel.BookViewModel;
import app.book.viewmodel.SendBookReportContinuation;
import app.reader.model.User;

public final class SubmitCorrectionClickListener implements View.OnClickListener {
    public final ReportIssueDialog dialog;

    public SubmitCorrectionClickListener(ReportIssueDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportIssueDialog dialog = this.dialog;
        Bundle arguments = dialog.getArguments();
        // Without arguments the click does nothing: no error is shown and the dialog stays open.
        if (arguments != null) {
            // A missing book id reads as 0.
            long bookId = arguments.getLong("arg_book_id");
            Bundle pageArguments = dialog.getArguments();
            if (pageArguments != null) {
                // the page id is read but not sent
                pageArguments.getLong("arg_page_id");
                View originalView = dialog.getView();
                CharSequence originalText = ((TextInputEditText) (originalView == null ? null
                        : originalView.findViewById(R.id.et_originalText))).getText();
                // Empty text is turned into null, so an empty field and an absent one fail the
                // same check below.
                if (originalText != null && originalText.length() == 0) {
                    originalText = null;
                }
                if (originalText != null) {
                    View correctionView = dialog.getView();
                    Editable correctionText = ((TextInputEditText) (correctionView == null ? null
                            : correctionView.findViewById(R.id.et_correctionText))).getText();
                    if (correctionText != null && correctionText.length() == 0) {
                        correctionText = null;
                    }
                    if (correctionText != null) {
                        BookViewModel viewModel = dialog.getBookViewModel();
                        String correction = correctionText.toString();
                        // Each check builds a new Session on the account manager to read the
                        // current state.
                        if (viewModel.accountManager.new Session().isLoggedIn()) {
                            // network availability check
                            if (app.util.NetworkUtil.INSTANCE.isConnected()) {
                                String token = viewModel.accountManager.new Session().getToken();
                                // A null token skips the send without any message, but the dialog
                                // is still dismissed below.
                                if (token != null) {
                                    User user = viewModel.accountManager.new UserSessionPreferences().getUserProfile();
                                    // Only the correction text is sent, along with the token, book
                                    // id and user profile; the original text serves only as a
                                    // required field.
                                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                            (scope, cont) -> new SendBookReportContinuation(viewModel, token, bookId, user, correction).invoke(cont));
                                }
                            } else {
                                viewModel.showMessage(R.string.noInternetConnection);
                            }
                        } else {
                            viewModel.showMessage(R.string.error_message_user_login_required);
                        }
                        dialog.dismiss();
                    } else {
                        View errorView = dialog.getView();
                        ((TextInputEditText) (errorView == null ? null : errorView.findViewById(R.id.et_correctionText)))
                                .setError(dialog.getString(R.string.error_required_field));
                    }
                } else {
                    View errorView = dialog.getView();
                    ((TextInputEditText) (errorView != null ? errorView.findViewById(R.id.et_originalText) : null))
                            .setError(dialog.getString(R.string.error_required_field));
                }
            }
        }
    }
}
