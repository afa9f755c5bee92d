/*
 * LiveData observer for the outcome of deleting a saved search keyword. On success it removes the
 * matching keyword from the list adapter and shows a green snackbar; on failure it shows an error
 * snackbar. In either case it then resets the fragment's delete-result LiveData to null. The null
 * emission that follows is ignored by the null check, so each result is handled once.
 */
package app.search.keywords;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Result;
import app.reader.model.SearchKeyword;
import app.ui.util.AppExtensionsKt;

import com.ketabonline.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteSearchObserver implements Observer {
    public final SavedResultsFragment fragment;
    public final View view;

    public DeleteSearchObserver(SavedResultsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onChanged(Object result) {
        SavedResultsFragment fragment = this.fragment;
        View rootView = this.view;
        Result response = (Result) result;
        int EMPTY_COUNT = SavedResultsFragment.EMPTY_COUNT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(rootView, "$view");
        if (response != null) {
            if (response instanceof Result.Success) {
                View fragmentView = fragment.getView();
                // The list is changed only when the RecyclerView's adapter is a
                // SearchKeywordsAdapter; otherwise only the snackbar is shown.
                RecyclerView.Adapter adapter = ((RecyclerView) (fragmentView == null ? null : fragmentView.findViewById(R.id.rv_savedSearchKeywords))).getAdapter();
                SearchKeywordsAdapter adapter2 = null;
                if (adapter instanceof SearchKeywordsAdapter) {
                    adapter2 = (SearchKeywordsAdapter) adapter;
                }

                if (adapter2 != null) {
                    String content = (String) ((Result.Success) response).getContent();
                    Intrinsics.checkNotNullParameter(content, "content");
                    // Linear scan for the first keyword whose text equals the deleted content,
                    // with foundIndex left at -1 when none matches. For example, keywords "a","b"
                    // with content "b" give index 1.
                    Iterator iterator = adapter2.keywords.iterator();
                    int index = 0;
                    int foundIndex = -1;
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        SearchKeyword it = (SearchKeyword) element;
                        Boolean bl = Intrinsics.areEqual(it.getText(), content);
                        if (bl) {
                            foundIndex = index;
                            break;
                        }

                        ++index;
                    }

                    // The row is removed from the adapter's own list, and notifyItemRemoved
                    // updates just that position, so no full rebind is needed.
                    if (foundIndex != -1) {
                        ArrayList<SearchKeyword> arrayList = adapter2.keywords;
                        arrayList.remove(arrayList.get(foundIndex));
                        adapter2.notifyItemRemoved(foundIndex);
                    }
                }

                // The success message formats the content carried by the result into the
                // deleted-search string.
                String message = fragment.getString(R.string.message_search_deleted, ((Result.Success) response).getContent());
                Intrinsics.checkNotNullExpressionValue(message, "getString(\n                                R.string.message_search_deleted,\n                                response.content\n                            )");
                AppExtensionsKt.showTreeGreenMessageSnackbar(rootView, message);
            } else if (response instanceof Result.Failure) {
                String message_0 = fragment.getString(R.string.message_search_deletion_failed, ((Result.Failure) response).getContent());
                Intrinsics.checkNotNullExpressionValue(message_0, "getString(\n                            R.string.message_search_deletion_failed,\n                            response.content\n                        )");
                AppExtensionsKt.showErrorSnackbar(rootView, message_0);
            }

            // Clearing the value stops the same result from being shown again when an observer is
            // attached later, for example after a configuration change.
            fragment.getViewModel().getDeleteResultLiveData().setValue(null);
        }
    }
}
