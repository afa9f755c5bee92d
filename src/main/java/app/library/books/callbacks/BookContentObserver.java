/*
 * Turns an emitted list of books into a grouped list: one section per book, with the book's title
 * as the header and one item per matching page below it. Each page item gets the last search
 * keyword, the page content, a title built from the part and page number, and a click action bound
 * to its book. The titles are logged on every emission. The list itself is rebuilt only while the
 * fragment has the BOOK_CONTENT page type. That rebuild replaces the layout manager, the adapter
 * and the scroll listeners, then hides the progress bar.
 */
package app.library.books.callbacks;

import android.content.Context;
import android.util.Log;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Section;
import com.xwray.groupie.viewbinding.BindableItem;

import app.reader.model.Book;
import app.reader.model.HtmlContainer;
import app.reader.model.Page;
import app.ui.binding.HeaderBinding;
import app.ui.binding.ItemBinding;
import app.ui.binding.BookHeaderItemBinding;
import app.ui.binding.SearchResultsBookContentItemBinding;
import app.ui.util.AppExtensionsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class BookContentObserver implements Observer {
    public final SearchResultsFragment2 fragment;
    public final RecyclerView recyclerView;
    public final ContentLoadingProgressBar progressBar;

    public BookContentObserver(SearchResultsFragment2 searchResultsFragment2, RecyclerView recyclerView, ContentLoadingProgressBar contentLoadingProgressBar) {
        this.fragment = searchResultsFragment2;
        this.recyclerView = recyclerView;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment2 fragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ContentLoadingProgressBar progressBar = this.progressBar;
        Iterable booksContentList = (List) obj;
        // collectionSizeOrDefault uses the list's size as the starting capacity and falls back to
        // 10 only for an iterable that is not a collection.
        ArrayList titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(booksContentList, 10));
        for (Book book : (Iterable<Book>) booksContentList) {
            titles.add(book.getTitle());
        }
        // The titles are logged at error level for every emission, whatever the page type, before
        // the page type is checked.
        Log.e("booksContentList", String.valueOf(titles));
        // For any other page type the emission ends after the log line above, and the current list
        // stays as it was.
        if (fragment.hasPageType(SearchResultsFragment2.PageType.BOOK_CONTENT)) {
            Context context = recyclerView.getContext();
            // A new vertical LinearLayoutManager replaces any layout manager set earlier on this
            // view.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            GroupAdapter<GroupieViewHolder> adapter = new GroupieAdapter();
            // one section per book: the book as header, its matching pages below
            for (Book book : (Iterable<Book>) booksContentList) {
                Section section = new Section();
                HtmlContainer title = book.getTitle();
                BindableItem<BookHeaderItemBinding> header = new BookHeaderItem(title);
                section.setHeader(header);
                Iterable pages = book.getPages();
                if (pages != null) {
                    for (Page page : (Iterable<Page>) pages) {
                        // The keyword is read again for every page. A null value becomes the empty
                        // string, so each item gets a non-null keyword.
                        String keyword = fragment.getViewModel().getLastKeyword().getValue();
                        if (keyword == null) {
                            keyword = "";
                        }
                        HtmlContainer content = page.getContent();
                        Object[] args = new Object[2];
                        String partTitle = page.getPart().getTitle();
                        Context pageContext = recyclerView.getContext();
                        // The first format argument is the part-number text derived from the
                        // part's title with the view's context, and the second is the page number;
                        // both fill R.string.part_name_pageNumber.
                        args[0] = AppExtensionsKt.partNumberStr(partTitle, pageContext);
                        args[1] = page.getNumber();
                        String pageTitle = fragment.getString(R.string.part_name_pageNumber, args);
                        Long pageId = page.getId();
                        // The action is bound to this book, so a click that passes a page id
                        // reaches an action that also knows the book.
                        ItemSelectAction onPageClick = new ItemSelectAction(fragment, book);
                        BindableItem<SearchResultsBookContentItemBinding> item = new SearchContentItem(keyword, content, pageTitle, pageId, onPageClick);
                        section.add(item);
                    }
                }
                // A book with null pages still adds a section that holds only its header.
                adapter.add(section);
            }
            recyclerView.setAdapter(adapter);
            // All scroll listeners are removed and none is added back, so scrolling this list
            // fires no listener attached earlier to the same view.
            recyclerView.clearOnScrollListeners();
            if (progressBar != null) {
                progressBar.hide();
            }
        }
    }
}
