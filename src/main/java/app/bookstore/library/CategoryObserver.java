/*
 * Opens a books list for the category that the bookstore view model reports as selected, then sets
 * the selection back to null. The null that this posts is skipped by the null check. The selection
 * is cleared even when the host is not an AppCompatActivity and no list opens, so a later delivery
 * to this observer does not reopen the list.
 */
package app.bookstore.library;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.reader.model.category.Category;
import app.ui.util.AppExtensionsKt;
import app.books.list.BooksFragment;


import kotlin.jvm.internal.Intrinsics;

public final class CategoryObserver implements Observer {
    public final LibraryFragment fragment;

    public CategoryObserver(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment this$0 = this.fragment;
        Category category = (Category) obj;
        int defaultValue = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (category != null) {
            FragmentActivity hostActivity = this$0.getActivity();
            AppCompatActivity activity = null;
            if (hostActivity instanceof AppCompatActivity) {
                activity = (AppCompatActivity) hostActivity;
            }

            if (activity != null) {
                Intrinsics.checkNotNullParameter(category, "category");
                Fragment booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", category.getName());
                // The book-type argument joins a prefix, the id and a false flag with dashes, so
                // id 7 gives CATEGORY-7-false.
                bundle.putString("book-type-arg", "CATEGORY-" + category.getId() + '-' + false);
                booksFragment.setArguments(bundle);
                AppExtensionsKt.addFragment(activity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            (this$0.getBookstoreViewModel()).getSelectedCategory().setValue(null);
        }
    }
}
