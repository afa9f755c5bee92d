/*
 * Swipe-button listener that asks the fragment's view model to delete the saved search at the
 * clicked position, passing along the reload flag fixed at construction.
 */
package app.search.keywords;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class KeywordPageListener implements app.swipe.OnButtonClickListener {
    public final SavedResultsFragment fragment;
    public final boolean reload;

    public KeywordPageListener(SavedResultsFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public final void onClick(int position) {
        SavedResultsFragment fragment = this.fragment;
        boolean reload = this.reload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SavedResultsViewModel viewModel = fragment.getViewModel();
        // A null view model throws NullPointerException here, before deleteSearch is reached.
        Objects.requireNonNull(viewModel);
        viewModel.deleteSearch(position, reload);
    }
}
