/*
 * Shows a snackbar on the captured view for each non-null Integer, using showSnackbar. After each
 * one it calls the menu view model's clearReadingThemeMessage. Null values are ignored, so the
 * cleared state shows nothing.
 */
package app.bookmenu;

import android.view.View;

import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class ReadingThemeObserver implements Observer {
    public final View view;
    public final BookMenuSheet fragment;

    public ReadingThemeObserver(View view, BookMenuSheet bookMenuBottomSheet) {
        this.view = view;
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        BookMenuSheet this$0 = this.fragment;
        Integer theme = (Integer) obj;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (theme != null) {
            // The Integer goes unchanged to showSnackbar, which decides what it denotes.
            int intValue = theme.intValue();
            AppExtensionsKt.showSnackbar(view, intValue);
            this$0.getMenuViewModel().clearReadingThemeMessage();
        }
    }
}
