/*
 * Sets the shared userInput flag as soon as the view is touched, so the checked-change listeners
 * that read the flag treat the next change as user input.
 */
package app.search.filter;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FilterTouchListener implements View.OnTouchListener {

    public final Ref.BooleanRef userInput;

    public FilterTouchListener(Ref.BooleanRef userInput){
        this.userInput = userInput;
    }

    @Override
    public final boolean onTouch(View noName_0, MotionEvent noName_1) {
        Ref.BooleanRef userInput = this.userInput;
        Intrinsics.checkNotNullParameter(userInput, "$userInput");
        userInput.element = true;
        // Returning false leaves the touch unconsumed, so the view still handles it and can toggle
        // as usual after the flag is set.
        return false;
    }
}
