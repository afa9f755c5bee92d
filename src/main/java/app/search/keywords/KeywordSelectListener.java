/*
 * Swipe-button listener that marks the keyword at the clicked position as selected in the
 * fragment's view model.
 */
package app.search.keywords;

import java.util.List;

import app.reader.model.SearchKeyword;

import kotlin.jvm.internal.Intrinsics;

public final class KeywordSelectListener implements app.swipe.OnButtonClickListener {
    public final SavedResultsFragment fragment;

    public KeywordSelectListener(SavedResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(int position) {
        SavedResultsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SavedResultsViewModel viewModel = fragment.getViewModel();
        List keywords = viewModel.getKeywordsLiveData().getValue();
        // Nothing happens while the keyword list has not been loaded. Position must be a valid
        // index into the list, otherwise get throws.
        if (keywords != null) {
            SearchKeyword it = (SearchKeyword) keywords.get(position);
            // A null entry is skipped, so this path only ever puts a real keyword into the
            // selected-keyword LiveData.
            if (it != null) {
                viewModel.getSelectedKeywordLiveData().setValue(it);
            }
        }
    }
}
