/*
 * Opens the collections screen when the open-collections flag turns true, adding it into
 * R.id.container rather than the whole content area. It then writes false back, so the flag acts
 * as a one-time request. Each value is logged before it is checked.
 */
package app.bookstore.library;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.util.Log;

import com.ketabonline.R;

import app.ui.collections.CollectionsFragment;
import app.ui.util.AppExtensionsKt;

public final class OpenStateObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        Boolean bool = (Boolean) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Log.d("TAG", Intrinsics.stringPlus("isOpen? ", bool));
        // A null value throws here, after it has been logged; only true or false get past this
        // line.
        Intrinsics.checkNotNullExpressionValue(bool, "isOpen");
        if (bool.booleanValue()) {
            FragmentActivity activity = owner.getActivity();
            AppCompatActivity appCompatActivity = null;
            if (activity instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) activity;
            }
            if (appCompatActivity != null) {
                // Tagged "MyCollectionsFragment", inside the activity's own container view rather
                // than android.R.id.content.
                AppExtensionsKt.addFragment(appCompatActivity, new CollectionsFragment(), R.id.container, "MyCollectionsFragment", Boolean.TRUE);
            }
            // The reset runs even when the activity is not an AppCompatActivity and nothing was opened.
            owner.getBookstoreViewModel().getOpenCollections().setValue(Boolean.FALSE);
        }
    }

    public OpenStateObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
