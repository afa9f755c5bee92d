/*
 * Logs every delivery of download work entries and reloads the library through the bookstore view
 * model each time an entry has succeeded. The reload happens only if the fragment's arguments set
 * the user-library flag to true. Each delivery carries the whole list, so every entry is walked
 * again, and a list with several succeeded entries triggers one refresh per entry.
 */
package app.bookstore.library;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadWorkObserver implements Observer {
    public final LibraryFragment fragment;

    public DownloadWorkObserver(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment this$0 = this.fragment;
        List workInfoList = (List) obj;
        int defaultValue = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Log.d("download", Intrinsics.stringPlus("worker observed at save-file, ", Integer.valueOf(workInfoList.size())));
        Intrinsics.checkNotNullExpressionValue(workInfoList, "workInfoList");
        Iterator<WorkInfo> iterator = workInfoList.iterator();
        while (iterator.hasNext()) {
            WorkInfo info = iterator.next();
            switch (info.getState()) {
                case SUCCEEDED:
                    // A succeeded job reports its file id under FILE_ID, and -1 is logged when its
                    // output has no such key.
                    long lng = info.getOutputData().getLong("FILE_ID", -1L);
                    Bundle args = this$0.getArguments();
                    int i = 0;
                    // Missing arguments are treated the same as a false flag, so no reload
                    // happens.
                    if (args != null && args.getBoolean("arg is user library")) {
                        i = 1;
                    }

                    // only the user's own library is reloaded after a finished download
                    if (i != 0) {
                        (this$0.getBookstoreViewModel()).refreshLibrary();
                    }
                    Log.d("download", Intrinsics.stringPlus("worker data, book Id: ", Long.valueOf(lng)));
                    break;
                default:
                    Log.d("download", "worker data, else :(");
            }
        }
    }
}
