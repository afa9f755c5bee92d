/*
 * Closes the merge-accounts dialog when the view model's dismiss value becomes true or false, and
 * then resets that value to null.
 */
package app.ui.account;

import androidx.lifecycle.Observer;

public final class DialogDismissObserver implements Observer {

    public final MergeAccountsFragment fragment;

    public DialogDismissObserver(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean dialogDismiss = (Boolean) o;
        if (Boolean.TRUE.equals(dialogDismiss)) {
            // getDialog is null when the fragment has no dialog at that moment, so the check
            // avoids dismissing a null reference.
            if (fragment.getDialog() != null) {
                fragment.getDialog().dismiss();
            }
            // Writing null notifies observers again, but null matches neither branch, so nothing
            // repeats.
            fragment.getViewModel().getDismissDialog().setValue(null);
        } else if (Boolean.FALSE.equals(dialogDismiss)) {
            if (fragment.getDialog() != null) {
                fragment.getDialog().dismiss();
            }
            fragment.getViewModel().getDismissDialog().setValue(null);
        }
    }
}
