/*
 * Touch listener that turns taps on an EditText's start or end compound drawable into callbacks.
 * On finger-up it works out whether the touch landed in the left or right padding zone, maps that
 * side to start or end according to layout direction, and calls the matching callback only if that
 * drawable is present. A handled touch is consumed and reported through performClick.
 */
package app.ui.util;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableTouchListener implements View.OnTouchListener {
    public final EditText editText;
    public final Function1<? super EditText, Unit> onEndClicked;
    public final Function1<? super EditText, Unit> onStartClicked;

    public DrawableTouchListener(EditText editText, Function1<? super EditText, Unit> onStartClicked, Function1<? super EditText, Unit> onEndClicked) {
        this.editText = editText;
        this.onStartClicked = onStartClicked;
        this.onEndClicked = onEndClicked;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditText editText = this.editText;
        Function1<? super EditText, Unit> onStartClicked = this.onStartClicked;
        Function1<? super EditText, Unit> onEndClicked = this.onEndClicked;
        Intrinsics.checkNotNullParameter(editText, "$this_onDrawableClicked");
        Intrinsics.checkNotNullParameter(onStartClicked, "$onStartClicked");
        Intrinsics.checkNotNullParameter(onEndClicked, "$onEndClicked");
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; in the relative drawables array, index
        // 0 is start and index 2 is end.
        boolean isRtl = editText.getLayoutDirection() == 1;
        boolean hasStartDrawable = editText.getCompoundDrawablesRelative()[0] != null;
        boolean hasEndDrawable = editText.getCompoundDrawablesRelative()[2] != null;
        boolean handled = false;
        if (view instanceof EditText) {
            int action = motionEvent.getAction();
            // Only action 1, ACTION_UP, is handled, so a press or drag never fires a callback.
            if (action == 1) {
                // Zones use total padding, which includes the drawable's width. With a width of
                // 400 and total right padding of 60, any x above 340 is in the right zone.
                boolean onLeft = motionEvent.getX() < ((float) ((EditText) view).getTotalPaddingLeft());
                float x = motionEvent.getX();
                EditText touchedText = (EditText) view;
                boolean onRight = x > ((float) (touchedText.getWidth() - touchedText.getTotalPaddingRight()));
                Log.d("search", "Start>> isRTL? " + isRtl + ", x onLeft? " + onLeft + ", xOnRight? " + onRight);
                // In RTL layouts the start drawable sits on the right side and the end drawable on the left.
                if (onRight) {
                    if (isRtl) {
                        if (hasStartDrawable) {
                            onStartClicked.invoke(editText);
                            handled = true;
                        }
                    } else if (hasEndDrawable) {
                        onEndClicked.invoke(editText);
                        handled = true;
                    }
                } else if (onLeft) {
                    if (isRtl) {
                        if (hasEndDrawable) {
                            onEndClicked.invoke(editText);
                            handled = true;
                        }
                    } else if (hasStartDrawable) {
                        onStartClicked.invoke(editText);
                        handled = true;
                    }
                }
            }
        }
        if (handled) {
            view.performClick();
        }
        // Returning false for unhandled touches lets the EditText process them normally, such as
        // placing the cursor.
        return handled;
    }
}
