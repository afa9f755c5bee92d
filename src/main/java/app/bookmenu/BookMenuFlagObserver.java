/*
 * Closes the book menu when a Boolean event arrives as true. It first sets the menu view model's
 * closeMenuEvent back to false and then dismisses the sheet. Null and false are both ignored.
 */
package app.bookmenu;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class BookMenuFlagObserver implements Observer {
    public final BookMenuSheet fragment;

    public BookMenuFlagObserver(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        BookMenuSheet this$0 = this.fragment;
        Boolean flag = (Boolean) obj;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (flag != null) {
            // Only a true value closes the menu
            if (!flag) {
                flag = null;
            }
            if (flag != null) {
                flag.booleanValue();
                // Reset before dismissing so the true event is consumed. Any false delivered
                // afterwards lands in the ignored case.
                this$0.getMenuViewModel().closeMenuEvent.setValue(Boolean.FALSE);
                this$0.dismiss();
            }
        }
    }
}
