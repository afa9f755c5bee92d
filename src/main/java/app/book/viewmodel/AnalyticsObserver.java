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

import l.l_2;
import t.q.c0_2;
import t.u.b_2;

public final class AnalyticsObserver implements c0_2 {
    public final Context context;
    public final ReaderFragment fragment;
    public final PageAdapter adapter;

    public AnalyticsObserver(Context context, ReaderFragment fragment, PageAdapter adapter) {
        this.context = context;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void d(Object obj) {
        Context context = this.context;
        ReaderFragment fragment = this.fragment;
        t.u.k adapter = this.adapter;
        t.u.j pagedList = (t.u.j) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        // Every new list logs one screen_view event with four parameters before the list reaches
        // the adapter.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        l_2[] pairArr = new l_2[4];
        pairArr[0] = new l_2<>("screen", "BookViewerFragment");
        String str = Build.MODEL;
        // Model and device joined by a dash, e.g. MODEL "X1" and DEVICE "y1" give "X1-y1".
        String deviceId = str + "-" + ((Object) Build.DEVICE);
        pairArr[1] = new l_2<>("deviceId", deviceId);
        Book book = fragment.getViewModel().currentBook;
        HtmlContainer title2 = book != null ? book.title : null;
        pairArr[2] = new l_2<>("bookTitle", title2 == null ? null : title2.toString());
        pairArr[3] = new l_2<>("pageCount", pagedList.size());
        instance.logEvent("screen_view", t.i.b.f.d(pairArr));

        // Hand the new list to the adapter's differ, diffing against a snapshot when a list is already shown
        t.u.a differ = adapter.d;
        // The first list fixes the contiguous flag; any later list with a different flag throws.
        if (differ.e == null && differ.f == null) {
            differ.d = pagedList.v();
        } else if (pagedList.v() != differ.d) {
            throw new IllegalArgumentException("AsyncPagedListDiffer cannot handle both contiguous and non-contiguous lists.");
        }
        // Bumped on every submission, even of the list already shown, and handed to the background
        // diff.
        int generation = ++differ.g;
        t.u.j current = differ.e;
        if (pagedList != current) {
            t.u.j snapshot = differ.f;
            // With nothing shown and no snapshot, the list is installed directly without a
            // background diff.
            if (current == null && snapshot == null) {
                differ.e = pagedList;
                pagedList.h(null, differ.h);
                differ.a_4.c(0, pagedList.size());
                differ.b(null, pagedList, null);
            } else {
                if (current != null) {
                    current.L(differ.h);
                    t.u.j previous = differ.e;
                    // The outgoing list becomes the snapshot, wrapped in t.u.p unless B() is true.
                    differ.f = !previous.B() ? new t.u.p<>(previous) : previous;
                    differ.e = null;
                }
                t.u.j oldSnapshot = differ.f;
                if (oldSnapshot == null || differ.e != null) {
                    throw new IllegalStateException("must be in snapshot state to diff");
                }
                // The incoming list follows the same wrapping rule as the outgoing one.
                t.u.j newSnapshot = pagedList.B() ? pagedList : new t.u.p<>(pagedList);
                differ.b.a.execute(new b_2(differ, oldSnapshot, newSnapshot, generation, pagedList, null));
            }
        }
        Bundle bundle = fragment.v;
        if (bundle != null) {
            // A search_keyword argument is reapplied on every new list, not only the first.
            String string = bundle.getString("search_keyword");
            if (string != null) {
                BookViewModel viewModel = fragment.getViewModel();
                viewModel.selectedPartName.l(string);
            }
        }
        View view = fragment.W;
        ((SeekBar) (view == null ? null : view.findViewById(R.id.seekBar))).setMax(adapter.d() - 1);
    }

}
