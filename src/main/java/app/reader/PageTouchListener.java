/*
 * Reports where each touch starts on a page view: on ACTION_DOWN it passes x and y to the holder's
 * onPopupPosition callback. It returns false, so the touch is not consumed and the view's normal
 * handling still runs.
 */
package app.reader;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PageTouchListener implements View.OnTouchListener {
    public final PageViewHolder reader;

    public PageTouchListener(PageViewHolder mdPageItem) {
        this.reader = mdPageItem;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PageViewHolder this$0 = this.reader;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Remember where the finger went down so the popup can be placed there
        if (motionEvent.getAction() == 0) {
            // getX and getY are relative to the touched view, and the int cast truncates, so 120.7
            // becomes 120.
            this$0.getOnPopupPosition().invoke((int) motionEvent.getX(), (int) motionEvent.getY());
        }
        return false;
    }
}
