/*
 * Marks that the next check change on its view comes from a touch, by raising the shared flag that
 * FilterCheckedChangeListener reads and lowers.
 */
package app.books.filter;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;

public final class UserInputTouchListener implements View.OnTouchListener {
    public final Ref.BooleanRef userInput;

    public UserInputTouchListener(final Ref.BooleanRef userInput) {
        this.userInput = userInput;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final Ref.BooleanRef userInput = this.userInput;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(userInput, "$userInput");
        userInput.element = true;
        // Returning false leaves the touch unconsumed, so the check box still handles it and
        // toggles as usual.
        return false;
    }
}
