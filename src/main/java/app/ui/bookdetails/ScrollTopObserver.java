/*
 * When a book arrives, the details screen is redrawn for it. Its basic info is shown from the book
 * at hand, full details are loaded by its id, the scroll view returns to the top, and the raw
 * details value is cleared so each book is handled once.
 */
package app.ui.bookdetails;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.reader.model.Book;
import app.ui.util.AppExtensionsKt;

public final class ScrollTopObserver implements Observer {

    public final BookDetailsFragment fragment;

    public ScrollTopObserver(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        BookDetailsFragment fragment = this.fragment;
        Book book = (Book) o;
        if (book != null) {
            fragment.showBookInfo(AppExtensionsKt.toBookWrapper(book));
            fragment.loadBookDetails(book.getId());
            ((NestedScrollView) fragment.getView().findViewById(R.id.nestedScrollView)).scrollTo(0, 0);
            fragment.getBookDetailsViewModel().getBookDetailsRaw().setValue(null);
        }
    }
}
