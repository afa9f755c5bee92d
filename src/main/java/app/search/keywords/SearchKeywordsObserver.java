/*
 * LiveData observer that rebuilds the saved-keyword list whenever a new keyword list is emitted.
 * Each emission installs a fresh vertical LinearLayoutManager and a new SearchKeywordsAdapter
 * wired to a SavedKeywordSelectionHandler for the fragment, so earlier adapter state is discarded.
 */
package app.search.keywords;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchKeywordsObserver implements Observer {
    public final SavedResultsFragment fragment;

    public SearchKeywordsObserver(SavedResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object keywords) {
        SavedResultsFragment fragment = this.fragment;
        List keywords_0 = (List) keywords;
        int EMPTY_COUNT = SavedResultsFragment.EMPTY_COUNT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_savedSearchKeywords));
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Context context_0 = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context_0, "context");
        // The adapter receives its own ArrayList copy, so rows removed from the adapter do not
        // alter the emitted list; a null emission makes this copy throw.
        ArrayList keywords_1 = new ArrayList(keywords_0);
        SavedKeywordSelectionHandler onClickListener = new SavedKeywordSelectionHandler(fragment);
        recyclerView.setAdapter(new SearchKeywordsAdapter(context_0, keywords_1,
            onClickListener));
    }
}
