/*
 * Closes the report dialog as soon as any non-null Result arrives, whatever that result holds; a
 * null value keeps the dialog open.
 */
package app.reader.dialogs;

import app.data.Result;

import androidx.lifecycle.Observer;

public final class ResultObserver implements Observer {
    public final ReportIssueDialog dialog;

    public ResultObserver(ReportIssueDialog dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        if (result != null) {
            dialog.dismiss();
        }
    }
}
