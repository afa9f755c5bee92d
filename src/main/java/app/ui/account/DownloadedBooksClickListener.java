/*
 * Opens the downloaded-books list over the current activity when clicked. It creates the books
 * fragment through the parent fragment manager's FragmentFactory by class name. It passes a title,
 * a DOWNLOADED book type and a false user-library flag as arguments, then adds the fragment to the
 * activity's content view. Nothing happens when the host is not an AppCompatActivity.
 */
package app.ui.account;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedBooksClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public DownloadedBooksClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached; instanceof is false for null, so
        // the click is then ignored.
        AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (appCompatActivity != null) {
            // The title comes from string resources and is shown through the toolbar-title
            // argument.
            String string = fragment.getString(R.string.my_book);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.my_book)");
            Intrinsics.checkNotNullParameter(string, "title");
            // FragmentFactory.instantiate throws Fragment.InstantiationException if the named
            // class cannot be loaded or created.
            Fragment booksFragment = fragment.getParentFragmentManager().getFragmentFactory().instantiate(fragment.requireContext().getClassLoader(), "app.books.list.BooksFragment"); // by name until BooksFragment is in the build
            Bundle bundle = new Bundle();
            bundle.putString("toolbar-title", string);
            bundle.putString("book-type-arg", "DOWNLOADED");
            bundle.putBoolean("isUserLibrary-arg", false);
            // Arguments are attached before the fragment is added, because setArguments throws
            // once the fragment is added and its state saved.
            booksFragment.setArguments(bundle);
            // The fragment is placed in android.R.id.content under the tag BooksFragment, which is
            // how the fragment manager can find it later.
            AppExtensionsKt.addFragment(appCompatActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
        }
    }
}
