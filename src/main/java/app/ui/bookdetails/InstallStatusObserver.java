/*
 * Tells a callback whether the current book's install work has finished. It scans the WorkManager
 * list for the first entry whose output FILE_ID matches the fragment's current book, and passes
 * true only when that work SUCCEEDED. A null list, no matching entry or any other state passes
 * false, so the callback is invoked exactly once per change.
 */
package app.ui.bookdetails;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InstallStatusObserver implements Observer {

    public final Function1<? super Boolean, Unit> func;

    public final BookDetailsFragment fragment;

    public InstallStatusObserver(Function1<? super Boolean, Unit> func, BookDetailsFragment fragment) {
        this.func = func;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        Function1<? super Boolean, Unit> func = this.func;
        BookDetailsFragment fragment = this.fragment;
        List<WorkInfo> workInfoList = (List<WorkInfo>) o;
        WorkInfo matched = null;
        if (workInfoList != null) {
            Iterator<WorkInfo> iterator = workInfoList.iterator();
            WorkInfo workInfo;
            while (true) {
                if (!iterator.hasNext()) {
                    workInfo = null;
                    break;
                }
                workInfo = iterator.next();
                // -1 is the fallback when the output has no FILE_ID, and isCurrentBook decides
                // whether that counts as a match.
                if (fragment.isCurrentBook(workInfo.getOutputData().getLong("FILE_ID", -1L))) {
                    break;
                }
            }
            if (workInfo != null) {
                Log.d("network", "checkInstallStatus-> " + workInfo.getState());
                WorkInfo.State state = workInfo.getState();
                switch (state) {
                    case SUCCEEDED: {
                        func.invoke(Boolean.TRUE);
                        break;
                    }
                    default:
                        func.invoke(Boolean.FALSE);
                        break;
                }
                // Recording the match keeps the fallback below from invoking the callback a second
                // time.
                matched = workInfo;
            }
        }
        if (matched == null) {
            func.invoke(Boolean.FALSE);
        }
    }
}
