package app.books.filter;

import android.view.MotionEvent;
import android.view.View;

public final class UserInputTouchListener implements View.OnTouchListener {
    public final l.z.c.v_2 userInput;

    public UserInputTouchListener(final l.z.c.v_2 userInput) {
        this.userInput = userInput;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final l.z.c.v_2 userInput = this.userInput;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        l.z.c.j.e(userInput, "$userInput");
        // This marks the next checked change as coming from the user.
        userInput.p = true;
        // Returning false leaves the touch unconsumed, so the checkbox still handles it normally.
        return false;
    }
}
