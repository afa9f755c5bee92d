/*
 * Turns a book-details request, a pair of position and book list, into an opened details bottom
 * sheet. The list and position are written into the state view model, then the sheet is added over
 * the activity content and the request is cleared. The state is written before the sheet is added.
 */
package app.bookstore.library;

import kotlin.Pair;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import java.util.List;

import app.ui.bookdetails.BookDetailsBottomSheetFragment;
import app.ui.util.AppExtensionsKt;

public final class BottomSheetObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        Pair pair = (Pair) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (pair != null) {
            // The second element is the list and the first the position; for the pair (2, [a, b,
            // c]) the three books are added and the current index is set to 2.
            owner.getStateViewModel().addBooks((List) pair.getSecond(), true);
            owner.getStateViewModel().setCurrentIndex(((Number) pair.getFirst()).intValue());
            FragmentActivity activity = owner.getActivity();
            AppCompatActivity appCompatActivity = null;
            if (activity instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) activity;
            }
            if (appCompatActivity != null) {
                AppExtensionsKt.addFragment(appCompatActivity, new BookDetailsBottomSheetFragment(), android.R.id.content, "my.gardatra.grandlibrary.ui.book.bookDetails.BookDetailsBottomSheet", Boolean.TRUE);
            }
            // Cleared whether or not a sheet was shown, so the next delivery is null and the check
            // above ignores it.
            owner.getBookstoreViewModel().getBookDetailsRequest().setValue(null);
        }
    }

    public BottomSheetObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
