/*
 * Applies a new sort order to the authors screen. It toggles the alphabet index bar, reloads the
 * authors for the screen's library flag and the chosen sort, and empties the search box. A null
 * sort mode changes nothing.
 */
package app.authors.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

import app.author.AuthorSortField;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import androidx.lifecycle.Observer;

public final class SortModeObserver implements Observer {
    public final AuthorsFragment fragment;

    @Override
    public final void onChanged(Object o) {
        AuthorSortField sortMode = (AuthorSortField) o;
        if (sortMode != null) {
            View view = fragment.getView();
            // The alphabet index bar only makes sense when sorted by name.
            ((IndexFastScrollRecyclerView) (view == null ? null : view.findViewById(R.id.rv_authors)))
                    .setIndexBarVisibility(sortMode == AuthorSortField.NAME);
            Bundle arguments = fragment.getArguments();
            // A missing arguments bundle or flag gives false.
            boolean isUserLibrary = arguments != null && arguments.getBoolean("arg is user library");
            // The reload passes null as its last argument. The search text is cleared afterwards,
            // so the box is empty to match that reload.
            fragment.getViewModel().loadAuthors(isUserLibrary, sortMode, null);
            EditText searchEditText = fragment.getSearchEditText();
            if (searchEditText != null) {
                Editable text = searchEditText.getText();
                if (text != null) {
                    text.clear();
                }
            }
        }
    }

    public SortModeObserver(AuthorsFragment fragment) {
        this.fragment = fragment;
    }
}
