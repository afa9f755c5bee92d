/*
 * Opens a books screen for a banner target's own list of books. Each book is converted to a
 * parcelable, the list goes into the fragment arguments with the banner title as the toolbar
 * title, and the fragment is added over the activity content under the tag "BooksFragment". It
 * writes nothing back to the view model, so the same target is handled again on any later delivery
 * of it.
 */
package app.bookstore.library;

import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import app.books.list.BooksFragment;
import app.reader.model.Book;
import app.reader.model.BannerTarget;
import app.ui.util.AppExtensionsKt;

import androidx.fragment.app.Fragment;

public final class CollectionsObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        BannerTarget bannerTarget = (BannerTarget) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Targets whose book list is null are skipped entirely, as is a null target.
        if (bannerTarget != null && bannerTarget.getBooksList() != null) {
            FragmentActivity activity = this.owner.getActivity();
            AppCompatActivity appCompatActivity = null;
            if (activity instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) activity;
            }
            if (appCompatActivity != null) {
                String string = bannerTarget.getTitle();
                Iterable iterable = bannerTarget.getBooksList();
                // collectionSizeOrDefault presizes to the list's size when it is a Collection,
                // otherwise to 10.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = ((Iterable<Book>) iterable).iterator();
                while (it.hasNext()) {
                    // Conversion keeps the list's order, so the books screen receives them in the
                    // banner's order.
                    arrayList.add(AppExtensionsKt.toParcelable((Book) it.next()));
                }
                ArrayList wrapperArgs = new ArrayList(arrayList);
                // A null title throws here, before any fragment is built.
                Intrinsics.checkNotNullParameter(string, "title");
                Intrinsics.checkNotNullParameter(wrapperArgs, "booksList");
                Fragment booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", string);
                // The books travel inside the arguments, so even an empty list still reaches the
                // new screen.
                bundle.putParcelableArrayList("books-arg", wrapperArgs);
                booksFragment.setArguments(bundle);
                AppExtensionsKt.addFragment(appCompatActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
        }
    }

    public CollectionsObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
