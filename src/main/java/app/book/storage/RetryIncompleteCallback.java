package app.book.storage;

import android.util.Log;

import b.a.a.t_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RetryIncompleteCallback implements b.a.b.l_2 {
    public final PageAdapter owner;

    public RetryIncompleteCallback(PageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        PageAdapter owner = this.owner;
        List<b.a.a.b_2> list = (List<b.a.a.b_2>) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList filterTo = new ArrayList();
        for (Object element : list) {
            b.a.a.b_2 download = (b.a.a.b_2) element;
            boolean unfinished = true;
            // Only downloads whose k() is neither COMPLETED nor REMOVED are kept.
            if (!(download.k() != t_2.COMPLETED && download.k() != t_2.REMOVED)) {
                unfinished = false;
            }
            if (unfinished) {
                filterTo.add(element);
            }
        }
        ArrayList arrayList = filterTo;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            b.a.a.b_2 download = (b.a.a.b_2) element;
            Log.d("fetch-DL", new StringBuilder("status: ").append(download.k()).append(", extras: ").append(download.getExtras()).toString());
            // fetch must be initialised before this callback runs, or an uninitialised-property
            // exception is thrown.
            b.a.a.f fetch = owner.fetch;
            if (fetch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fetch");
                throw null;
            }
            // Each kept download is passed to fetch.d by its h() value, in list order.
            fetch.d(download.h());
        }
    }
}
