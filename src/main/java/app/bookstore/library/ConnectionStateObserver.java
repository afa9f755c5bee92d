/*
 * Shows either the library list or the connection error view based on an integer connection state.
 * States below 2 hide the list and show the error, but only when the fragment's arguments mark it
 * as not the user's library. States of 2 or more show the list and remove the error view, whatever
 * the arguments say.
 */
package app.bookstore.library;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

public final class ConnectionStateObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        Integer state = (Integer) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (state != null) {
            int intValue = state.intValue();
            // For state 1 the error path runs; for 2 or 3 the list path runs.
            if (intValue < 2) {
                Bundle bundle = owner.getArguments();
                // Without arguments nothing changes, so a fragment created with no bundle never
                // shows the error view.
                if (bundle != null && !bundle.getBoolean("arg is user library")) {
                    // Visibility 4 is INVISIBLE, which keeps the list's space in the layout; 0 is
                    // VISIBLE.
                    View view = owner.getView();
                    ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_libraryItems))).setVisibility(4);
                    View view2 = owner.getView();
                    ((ConstraintLayout) (view2 != null ? view2.findViewById(R.id.connectionErrorView) : null)).setVisibility(0);
                }
            } else {
                // Visibility 8 is GONE, which removes the error view from the layout.
                View view3 = owner.getView();
                ((RecyclerView) (view3 == null ? null : view3.findViewById(R.id.rv_libraryItems))).setVisibility(0);
                View view4 = owner.getView();
                ((ConstraintLayout) (view4 != null ? view4.findViewById(R.id.connectionErrorView) : null)).setVisibility(8);
            }
        }
    }

    public ConnectionStateObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
