/*
 * Closes the dialog hosted by the merge-accounts fragment when a view is clicked. Does nothing if
 * the fragment currently has no dialog.
 */
package app.ui.account;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关闭当前对话框的点击监听器
 */
public final class DismissResetDialogListener implements View.OnClickListener {
    public final MergeAccountsFragment fragment;

    public DismissResetDialogListener(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MergeAccountsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getDialog() can return null, for example once the dialog is gone, so the dismiss is
        // guarded.
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
