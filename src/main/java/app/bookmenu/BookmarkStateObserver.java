/*
 * Keeps the menu's bookmark row (tv_bookmarkPage) in step with a Boolean bookmark state. True
 * shows the unbookmark label in spruce; false shows the bookmark-this-page label in dark grey,
 * each with its own drawable. Null leaves the row unchanged. The row is looked up again on every
 * change, so it always targets the fragment's current view.
 */
package app.bookmenu;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;

public final class BookmarkStateObserver implements Observer {
    public final BookMenuSheet fragment;

    public BookmarkStateObserver(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment this$0 = this.fragment;
        Boolean isBookmark = (Boolean) obj;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isBookmark != null) {
            boolean booleanValue = isBookmark.booleanValue();
            View view = this$0.getView();
            // getView is null before the view is created and after it is destroyed. A null here
            // makes the not-null check below throw, so this observer must only fire while the view
            // exists.
            AppCompatTextView bookmarkView = (AppCompatTextView) (view == null ? null : view.findViewById(R.id.tv_bookmarkPage));
            Log.d("BookMenuBottomSheet", Intrinsics.stringPlus("isBookmark: ", Boolean.valueOf(booleanValue)));
            // True means the page is already bookmarked, so the row offers the opposite action.
            // Both branches go through setTextWithIcon and differ only in label, colour and icon.
            if (booleanValue) {
                Intrinsics.checkNotNullExpressionValue(bookmarkView, "");
                String label = this$0.getString(R.string.unbookmark);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.unbookmark)");
                AppExtensionsKt.setTextWithIcon(bookmarkView, label, R.color.spruce, 2131230992);
            } else {
                Intrinsics.checkNotNullExpressionValue(bookmarkView, "");
                String label2 = this$0.getString(R.string.bookmark_this_page);
                Intrinsics.checkNotNullExpressionValue(label2, "getString(R.string.bookmark_this_page)");
                AppExtensionsKt.setTextWithIcon(bookmarkView, label2, R.color.dark_grey, 2131230991);
            }
        }
    }
}
