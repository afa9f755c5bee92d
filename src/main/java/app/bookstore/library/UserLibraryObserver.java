/*
 * When a non-null list arrives, asks the bookstore view model to refresh the user library, but
 * only for a fragment whose arguments mark it as the user's library; the list's contents are never
 * read.
 */
package app.bookstore.library;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.os.Bundle;

import java.util.List;

public final class UserLibraryObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        List list = (List) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (list != null) {
            Bundle bundle = owner.getArguments();
            // Missing arguments count as not the user's library.
            if (bundle != null && bundle.getBoolean("arg is user library")) {
                owner.getBookstoreViewModel().refreshUserLibrary();
            }
        }
    }

    public UserLibraryObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
