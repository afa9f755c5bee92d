/*
 * Fills the author details view with the author's resume when loaded info arrives, or shows a "no
 * items found" toast and closes the screen when it cannot. The resume is shown only if the info is
 * non-null, holds an author, matches the author id in the fragment arguments and has a non-empty
 * resume; every other case ends in the toast. On success it also makes the books title open this
 * author's list through an AuthorClickListener.
 */
package app.authors.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ketabonline.R;

import app.author.Author;
import app.author.AuthorDetails;
import app.ui.util.AppExtensionsKt;

import androidx.lifecycle.Observer;

public final class AuthorInfoObserver implements Observer {
    public final AuthorDetailsFragment fragment;
    public final View view;

    @Override
    public final void onChanged(Object o) {
        AuthorDetails authorInfo = (AuthorDetails) o;
        boolean shown = false;
        if (authorInfo != null) {
            Author author = authorInfo.getData();
            if (author != null) {
                // Only use the info if it belongs to the author this screen was opened for.
                int authorId = author.getId();
                Bundle arguments = fragment.getArguments();
                // Bundle.getInt returns 0 for an absent key, so without that argument only an
                // author with id 0 could match. For example, arguments holding 7 reject info for
                // author 9, which leads to the toast.
                if (arguments == null || authorId != arguments.getInt("arg_author_id")) {
                    author = null;
                }
                if (author != null) {
                    String resume = author.getResume();
                    if (resume == null || resume.length() <= 0) {
                        author = null;
                    }
                    if (author != null) {
                        Log.d("author", "tv_authorInfo: " + author);
                        TextView authorInfoView = (TextView) view.findViewById(R.id.tv_authorInfo);
                        authorInfoView.setText(author.getResume());
                        // Inter-word justification exists only from API 29 (Q), so older devices
                        // keep the default alignment.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            authorInfoView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                        }
                        view.findViewById(R.id.tv_titleViewBooks).setOnClickListener(new AuthorClickListener(fragment, author));
                        shown = true;
                    }
                }
            }
        }
        if (!shown) {
            Context context = fragment.getContext();
            String message = fragment.getString(R.string.no_items_found);
            AppExtensionsKt.showToast(context, message);
            fragment.dismiss();
        }
    }

    public AuthorInfoObserver(AuthorDetailsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
