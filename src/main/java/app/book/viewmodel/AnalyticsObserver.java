/*
 * Handles each new paged list of book pages. It logs a screen_view analytics event with the
 * device, the book title and the page count, and hands the list to the page adapter. It copies any
 * search keyword from the fragment arguments into the selected part name, then sizes the seek bar
 * to the new item count.
 */
package app.book.viewmodel;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ketabonline.R;

import app.reader.model.Book;
import app.reader.model.HtmlContainer;

import kotlin.Pair;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import app.reader.model.Page;

public final class AnalyticsObserver implements Observer<Object> {
    public final Context context;
    public final ReaderFragment fragment;
    public final PageAdapter adapter;

    public AnalyticsObserver(Context context, ReaderFragment fragment, PageAdapter adapter) {
        this.context = context;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        Context context = this.context;
        ReaderFragment fragment = this.fragment;
        PageAdapter adapter = this.adapter;
        PagedList<Page> pagedList = (PagedList<Page>) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair<>("screen", "BookViewerFragment");
        String str = Build.MODEL;
        // The device identifier is the model and device code joined by a hyphen.
        String deviceId = str + "-" + ((Object) Build.DEVICE);
        pairArr[1] = new Pair<>("deviceId", deviceId);
        Book book = fragment.getViewModel().currentBook;
        HtmlContainer title2 = book != null ? book.getTitle() : null;
        // The title is null when no book is loaded or the book has no title, and the pair still
        // goes into the event bundle.
        pairArr[2] = new Pair<>("bookTitle", title2 == null ? null : title2.toString());
        pairArr[3] = new Pair<>("pageCount", pagedList.size());
        instance.logEvent("screen_view", androidx.core.os.BundleKt.bundleOf(pairArr));

        // Hand the new list to the adapter's differ, diffing against a snapshot when a list is already shown
        adapter.submitList(pagedList);
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            // Only a non-null keyword changes the selected part; missing arguments or a missing
            // key leave it as it was.
            String string = bundle.getString("search_keyword");
            if (string != null) {
                BookViewModel viewModel = fragment.getViewModel();
                viewModel.selectedPartName.setValue(string);
            }
        }
        // Seek bar positions run from 0 to item count minus one, so 120 pages give a maximum of
        // 119.
        View view = fragment.getView();
        ((SeekBar) (view == null ? null : view.findViewById(R.id.seekBar))).setMax(adapter.getItemCount() - 1);
    }

}
