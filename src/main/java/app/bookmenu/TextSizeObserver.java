/*
 * Shows a snackbar on the captured view for each non-null Integer, using showTreeGreenSnackbar.
 * After each one it calls the menu view model's clearTextSizeMessage. Null values are ignored, so
 * the cleared state shows nothing.
 */
package app.bookmenu;

import android.view.View;

import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class TextSizeObserver implements Observer {
    public final View view;
    public final BookMenuSheet fragment;

    public TextSizeObserver(View view, BookMenuSheet bookMenuBottomSheet) {
        this.view = view;
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        BookMenuSheet this$0 = this.fragment;
        Integer fontSize = (Integer) obj;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (fontSize != null) {
            // The Integer goes unchanged to showTreeGreenSnackbar, which decides what it denotes.
            int intValue = fontSize.intValue();
            AppExtensionsKt.showTreeGreenSnackbar(view, intValue);
            this$0.getMenuViewModel().clearTextSizeMessage();
        }
    }
}
