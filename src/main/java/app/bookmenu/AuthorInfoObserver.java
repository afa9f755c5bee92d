/*
 * Opens an author's details when the observed LiveData emits an author id, and ignores null. For a
 * non-null id it shows an AuthorDetailsFragment on the parent fragment manager, with the id as the
 * "arg_author_id" argument. It then resets the books view model's scroll position to null and
 * dismisses the sheet.
 */
package app.bookmenu;

import android.os.Bundle;
import android.util.Log;

import app.authors.ui.AuthorDetailsFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class AuthorInfoObserver implements Observer {
    public final BookMenuSheet fragment;

    public AuthorInfoObserver(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        BookMenuSheet this$0 = this.fragment;
        Integer authorId = (Integer) obj;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (authorId != null) {
            int intValue = authorId.intValue();
            Log.e("authorInfo ID ->", String.valueOf(authorId));
            AuthorDetailsFragment authorDetails = new AuthorDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("arg_author_id", intValue);
            authorDetails.setArguments(bundle);
            authorDetails.show(this$0.getParentFragmentManager(), "AuthorInfoFragment");
            // Reset after the dialog is shown. A null that reaches onChanged later falls through
            // the check above and does nothing.
            this$0.getBooksViewModel().getScrollPosition().setValue(null);
            this$0.dismiss();
        }
    }
}
