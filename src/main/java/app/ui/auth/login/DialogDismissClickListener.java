/*
 * Closes a language dialog on the login screen. Before dismissing, it sets the view model's
 * current-language value back to the language the app currently uses, so the observed selection
 * again matches the app's language.
 */
package app.ui.auth.login;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.settings.languages.LanguageViewModel;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final LogInActivity activity;
    public final AlertDialog dialog;

    public DialogDismissClickListener(LogInActivity loginActivity, AlertDialog alertDialog) {
        this.activity = loginActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity loginActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        LanguageViewModel languageViewModel = loginActivity.getLoginViewModel();
        // setValue must run on the main thread, which holds for a view click, and it notifies
        // active observers before the dialog is dismissed.
        languageViewModel.getCurrentLanguage().setValue(languageViewModel.getLanguagesInteractors().getGetCurrentAppLanguage().getLanguage());
        alertDialog.dismiss();
    }
}
