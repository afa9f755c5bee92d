/*
 * Opens the reading-books list over the current activity when clicked. It creates the books
 * fragment by class name through the parent fragment manager's FragmentFactory, passes it the
 * reading title, a READ book type and a false user-library flag, and adds it to the activity's
 * content view. It does nothing unless the host is an AppCompatActivity.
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

public final class ReadingBooksClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ReadingBooksClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment returns null here, which fails instanceof, so the click is ignored.
        AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (appCompatActivity != null) {
            String string = fragment.getString(R.string.reading_book);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reading_book)");
            Intrinsics.checkNotNullParameter(string, "title");
            // instantiate throws Fragment.InstantiationException if the named class cannot be
            // loaded or created.
            Fragment booksFragment = fragment.getParentFragmentManager().getFragmentFactory().instantiate(fragment.requireContext().getClassLoader(), "app.books.list.BooksFragment"); // by name until BooksFragment is in the build
            Bundle bundle = new Bundle();
            bundle.putString("toolbar-title", string);
            // Only this value and the title differ from the downloaded-books listener; the other
            // keys and the user-library flag are the same.
            bundle.putString("book-type-arg", "READ");
            bundle.putBoolean("isUserLibrary-arg", false);
            // Arguments must be attached before the fragment is added; setArguments throws after
            // the fragment is added and its state saved.
            booksFragment.setArguments(bundle);
            AppExtensionsKt.addFragment(appCompatActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
        }
    }
}
