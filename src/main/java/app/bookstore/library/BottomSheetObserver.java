package app.bookstore.library;

import java.util.List;

import app.ui.bookdetails.BookDetailsBottomSheetFragment;
import app.ui.util.AppExtensionsKt;

/**
 * Takes a pair of a position (p) and a book list (q). It stores the books and then the position in
 * the state view model before adding the details sheet. The request is then cleared to null.
 */
public final class BottomSheetObserver implements t.q.c0_2 {

    public final LibraryFragment owner;

    @Override // t.q.c0_2
    public final void d(Object obj) {
        LibraryFragment owner = this.owner;
        l.l_2 pair = (l.l_2) obj;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
        if (pair != null) {
            owner.getStateViewModel().setBooks((List) pair.q, true);
            owner.getStateViewModel().setSelectedPosition(((Number) pair.p).intValue());
            t.n.c.p activity = owner.l();
            t.b.c.j jVar = null;
            if (activity instanceof t.b.c.j) {
                jVar = (t.b.c.j) activity;
            }
            if (jVar != null) {
                AppExtensionsKt.addFragment(jVar, new BookDetailsBottomSheetFragment(), android.R.id.content, "my.gardatra.grandlibrary.ui.book.bookDetails.BookDetailsBottomSheet", Boolean.TRUE);
            }
            owner.getBookstoreViewModel().bookDetailsRequest.l(null);
        }
    }

    public BottomSheetObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
