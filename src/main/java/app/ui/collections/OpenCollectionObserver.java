/*
 * Opens a collection when a BookCollection arrives. It builds a BooksFragment whose arguments
 * carry the title, a book type of the form COLLECTION- plus the id, a false library flag and the
 * collection id. It adds that fragment over the activity content with the tag BooksFragment. It
 * then resets currentCollection to null and registers the fragment's back-stack listener, which
 * reloads collections once no fragment with that tag remains.
 */
package app.ui.collections;

import android.os.Bundle;

import app.reader.model.BookCollection;
import app.books.list.BooksFragment;
import app.ui.util.AppExtensionsKt;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class OpenCollectionObserver implements Observer {
    public final CollectionsFragment fragment;

    public OpenCollectionObserver(CollectionsFragment collectionsFragment) {
        this.fragment = collectionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CollectionsFragment collectionsFragment = this.fragment;
        BookCollection bookCollection = (BookCollection) obj;
        if (bookCollection != null) {
            androidx.fragment.app.FragmentActivity l = collectionsFragment.getActivity();
            androidx.appcompat.app.AppCompatActivity activity = l instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) l : null;
            // If the host is not a androidx.appcompat.app.AppCompatActivity, no fragment is added, yet the reset and listener steps
            // below still run.
            if (activity != null) {
                String str = bookCollection.getTitle();
                // For a collection with id 7 this gives COLLECTION-7.
                String bookType = Intrinsics.stringPlus("COLLECTION-", bookCollection.getId());
                BooksFragment bookListFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", str);
                bundle.putString("book-type-arg", bookType);
                bundle.putBoolean("isUserLibrary-arg", false);
                // the list's remove swipe (BooksListObserver) acts on this collection
                bundle.putInt("collection-id-arg", (int) bookCollection.getId());
                bookListFragment.setArguments(bundle);
                // The tag BooksFragment is the one BackStackListener looks up to decide whether to
                // reload.
                AppExtensionsKt.addFragment(activity, bookListFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            // Cleared after every handled collection, whether or not a fragment was added; a null
            // value is skipped by the check above.
            collectionsFragment.getMyCollectionsViewModel().getCurrentCollection().setValue(null);
            androidx.fragment.app.FragmentManager fragmentManager = collectionsFragment.getParentFragmentManager();
            androidx.fragment.app.FragmentManager.OnBackStackChangedListener listener = collectionsFragment.getBackStackListener();
            // Registered after the fragment is added; CollectionsFragmentObserver removes it again
            // when a new list arrives.
            fragmentManager.addOnBackStackChangedListener(listener);
        }
    }
}
