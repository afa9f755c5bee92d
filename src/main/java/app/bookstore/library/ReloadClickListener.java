/*
 * On any click, asks the owning LibraryFragment's bookstore view model to reload; the clicked view
 * is not read, so one instance can serve several views.
 */
package app.bookstore.library;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    public final LibraryFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LibraryFragment owner = this.owner;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getBookstoreViewModel().reload();
    }

    public ReloadClickListener(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
