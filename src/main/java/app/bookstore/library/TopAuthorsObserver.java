/*
 * Starts the top-authors activity when the show-top-authors flag becomes true, then sets the flag
 * back to false so the request is consumed once. Without an attached activity nothing starts, but
 * the flag is still reset.
 */
package app.bookstore.library;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.app.Activity;
import android.content.Intent;

import my.gardatra.grandlibrary.ui.home.authors.TopAuthorsActivity;

public final class TopAuthorsObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        Boolean bool = (Boolean) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A null value throws here; the flag must hold true or false.
        Intrinsics.checkNotNullExpressionValue(bool, "action");
        if (bool.booleanValue()) {
            Activity a = owner.getActivity();
            if (a != null) {
                a.startActivity(new Intent(a, TopAuthorsActivity.class));
            }
            owner.getBookstoreViewModel().getShowTopAuthors().setValue(Boolean.FALSE);
        }
    }

    public TopAuthorsObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
