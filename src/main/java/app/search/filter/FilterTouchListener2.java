/*
 * Works like FilterTouchListener: any touch sets the shared userInput flag, and the checked-change
 * listeners read that flag before they act.
 */
package app.search.filter;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FilterTouchListener2 implements View.OnTouchListener {

    public final Ref.BooleanRef userInput;

    public FilterTouchListener2(Ref.BooleanRef userInput){
        this.userInput = userInput;
    }

    @Override
    public final boolean onTouch(View noName_0, MotionEvent noName_1) {
        Ref.BooleanRef userInput = this.userInput;
        Intrinsics.checkNotNullParameter(userInput, "$userInput");
        userInput.element = true;
        // Returning false passes the event on to the view, so the toggle it causes still happens
        // after the flag is set.
        return false;
    }
}
