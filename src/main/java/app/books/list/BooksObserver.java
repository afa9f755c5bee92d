/*
 * Takes each new list of BookWrapper items from the view model and feeds it to two places. The
 * unwrapped Book objects go to the BooksListViewModel, and the wrappers are appended to the
 * BooksAdapter behind rv_books, which is then redrawn in full. Along the way it counts wrappers
 * whose download state is not READY; when there are any, it logs the count and shows the download
 * menu item. A null list adds nothing but still triggers the redraw.
 */
package app.books.list;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import app.api.model.BookWrapper;
import app.book.parts.listeners.BooksAdapter;
import app.reader.model.Book;
import app.reader.model.DownloadState;
import app.ui.bookdetails.BooksListViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BooksObserver implements Observer {

  public final BooksFragment fragment;

  public BooksObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    List books = (List) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (books != null) {
      BooksListViewModel booksListViewModel = fragment.getBooksListViewModel();
      // The capacity is the list's size, or 10 when the input is not a Collection.
      ArrayList<Book> bookList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(books, 10));
      Iterator iterator = books.iterator();

      while (iterator.hasNext()) {
        bookList.add(((BookWrapper) iterator.next()).getBook());
      }

      booksListViewModel.addBooks(bookList, false);
      ArrayList notDownloaded = new ArrayList();
      Iterator filterIterator = books.iterator();

      boolean pending;
      Object element;
      while (filterIterator.hasNext()) {
        element = filterIterator.next();
        BookWrapper bookWrapper = (BookWrapper) element;

        // Every state other than READY counts as pending. For example, states READY,
        // DOWNLOAD_REQUIRED and INSTALLING give 2 books not downloaded.
        if (bookWrapper.getStatus().getDownloaded() == DownloadState.READY) {
          pending = false;
        } else {
          pending = true;
        }

        if (pending) {
          notDownloaded.add(element);
        }
      }

      // With no pending books the menu item keeps its current visibility; this observer only ever
      // shows it.
      if (!notDownloaded.isEmpty()) {
        StringBuilder logMessage = (new StringBuilder()).append("-Observe New books added- ").append(notDownloaded.size()).append(" books not downloaded");
        Log.d("downloader", logMessage.toString());
        MenuItem downloadMenuItem = fragment.downloadMenuItem;
        if (downloadMenuItem != null) {
          downloadMenuItem.setVisible(!notDownloaded.isEmpty());
        }
      }
    }

    // This step sits outside the null check, so the adapter is redrawn whenever the view exists.
    View view = fragment.getView();
    RecyclerView recyclerView = (RecyclerView) (view != null ? view.findViewById(R.id.rv_books) : null);
    if (recyclerView != null) {
      BooksAdapter booksAdapter = fragment.getBooksAdapter(recyclerView);
      if (booksAdapter != null) {
        if (books != null) {
          booksAdapter.getBookItem().addItems(books);
        }
        // A full redraw is used because the appended range is not tracked here.
        booksAdapter.notifyDataSetChanged();
      }
    }

  }
}
