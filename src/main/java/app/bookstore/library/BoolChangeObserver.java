/*
 * Receives Boolean values on behalf of a LibraryFragment; onChanged only checks that the owner is
 * non-null and leaves the value, the fragment and its views unchanged.
 */
package app.bookstore.library;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
public final class BoolChangeObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        Boolean bool = (Boolean) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
    }

    public BoolChangeObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
