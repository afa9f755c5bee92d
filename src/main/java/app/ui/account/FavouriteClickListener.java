/*
 * Builds the favourites list from its arguments: a title from R.string.favourite, the book type
 * "FAVOURITE" and a false user-library flag.
 */
package app.ui.account;

import android.os.Bundle;
import android.view.View;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;

/**
 * Opens the favourites book list in android.R.id.content, tagged "BooksFragment". Nothing happens
 * unless the activity is an AppCompatActivity.
 */
public final class FavouriteClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public FavouriteClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        // appActivity stays null for any other host, including a null activity, and then the whole
        // branch is skipped.
        androidx.appcompat.app.AppCompatActivity appActivity = null;
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            appActivity = (androidx.appcompat.app.AppCompatActivity) activity;
        }
        if (appActivity != null) {
            String title = fragment.getString(R.string.favourite);
            // The fragment is created by class name through the parent manager's FragmentFactory
            // with the context's class loader. The name "app.books.list.BooksFragment" must be
            // loadable, or instantiate throws when the button is clicked.
            androidx.fragment.app.Fragment booksFragment = fragment.getParentFragmentManager().getFragmentFactory().instantiate(fragment.requireContext().getClassLoader(), "app.books.list.BooksFragment"); // by name until BooksFragment is in the build
            Bundle bundle = new Bundle();
            bundle.putString("toolbar-title", title);
            bundle.putString("book-type-arg", "FAVOURITE");
            bundle.putBoolean("isUserLibrary-arg", false);
            booksFragment.setArguments(bundle);
            AppExtensionsKt.addFragment(appActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
        }
    }
}
