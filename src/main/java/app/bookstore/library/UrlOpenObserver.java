/*
 * Opens each non-null string it receives as a web address through a VIEW intent started from the
 * fragment; null values are ignored.
 */
package app.bookstore.library;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlOpenObserver implements Observer {
    public final LibraryFragment fragment;

    public UrlOpenObserver(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment this$0 = this.fragment;
        String str = (String) obj;
        int defaultValue = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (str != null) {
            // URLs without a scheme are opened over http
            if (!StringsKt.startsWith(str, "http://", false) && !StringsKt.startsWith(str, "https://", false)) {
                str = Intrinsics.stringPlus("http://", str);
            }
            if (str != null) {
                // Fragment.startActivity requires the fragment to be attached to a host.
                this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            }
        }
    }
}
