/*
 * A click pops the top entry of the bottom sheet fragment's parent back stack. No data is loaded.
 */
package app.ui.bookdetails;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    public final BookDetailsBottomSheetFragment fragment;

    public ReloadClickListener(BookDetailsBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        BookDetailsBottomSheetFragment fragment = this.fragment;
        fragment.getParentFragmentManager().popBackStack();
    }
}
