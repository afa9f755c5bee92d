/*
 * Applies highlighting at stored positions to a text view when run. It passes the list and a fixed
 * third argument of 4 to highlightPositions.
 */
package app.library.books.callbacks;

import android.widget.TextView;

import java.util.ArrayList;

import app.ui.util.AppExtensionsKt;

public final class SpanApplyRunnable implements Runnable {
    public final TextView textView;
    public final ArrayList positions;

    public SpanApplyRunnable(TextView textView, ArrayList arrayList) {
        this.textView = textView;
        this.positions = arrayList;
    }

    @Override
    public final void run() {
        // The list is the one handed to the constructor, so changes made to it before run are seen
        // here.
        AppExtensionsKt.highlightPositions(this.textView, this.positions, 4);
    }
}
