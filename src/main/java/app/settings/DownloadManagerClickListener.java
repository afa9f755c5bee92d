/*
 * Opens the download manager screen by adding a BooksFragment over the host activity's content
 * area. That fragment is configured only through a Bundle of arguments. The tap does nothing when
 * the fragment has no activity, or when that activity is not an AppCompatActivity, because
 * addFragment needs the latter.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ketabonline.R;

import app.books.list.BooksFragment;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadManagerClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public DownloadManagerClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		FragmentActivity activity = fragment.getActivity();
		AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity
				? (AppCompatActivity) activity : null;
		if (appCompatActivity != null) {
			String title = fragment.getString(R.string.download_manager);
			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.download_manager)");
			Intrinsics.checkNotNullParameter(title, "title");
			Fragment booksFragment = new BooksFragment();
			// The toolbar title, the book type and the library flag are the only inputs given to
			// the new screen, passed under these exact string keys.
			Bundle arguments = new Bundle();
			arguments.putString("toolbar-title", title);
			arguments.putString("book-type-arg", "DOWNLOAD_MANGER");
			arguments.putBoolean("isUserLibrary-arg", false);
			booksFragment.setArguments(arguments);
			// A new instance is created per tap and placed in the root content container with tag
			// BooksFragment; the trailing flag goes to addFragment unchanged.
			AppExtensionsKt.addFragment(appCompatActivity, booksFragment, android.R.id.content, "BooksFragment", true);
		}
	}
}
