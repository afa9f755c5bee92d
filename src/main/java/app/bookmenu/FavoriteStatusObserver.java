/*
 * Keeps the favourite row (tv_addBookToFavorite) in step with the BookStatus the view model
 * publishes. When getFavourite is true the row offers "remove from favorite" in gold; otherwise it
 * offers "add book to favorite" in dark grey, each with its own icon. Every status, null included,
 * is logged before the null check, and null leaves the row as it was.
 */
package app.bookmenu;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ketabonline.R;

import app.reader.model.BookStatus;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

public final class FavoriteStatusObserver implements Observer {
    public final BookMenuSheet fragment;

    public FavoriteStatusObserver(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment this$0 = this.fragment;
        BookStatus bookStatus = (BookStatus) obj;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Log.d("BookMenuBottomSheet", Intrinsics.stringPlus("bookStatus: ", bookStatus));
        if (bookStatus != null) {
            View view = this$0.getView();
            // getView is null before the view exists or after it is destroyed. A null lookup makes
            // the not-null check below throw, so statuses must arrive only while the view is
            // alive.
            AppCompatTextView favoriteView = (AppCompatTextView) (view == null ? null : view.findViewById(R.id.tv_addBookToFavorite));
            // The row names the action the user can take next, so a book that is already a
            // favourite gets the removal label.
            if (bookStatus.getFavourite()) {
                Intrinsics.checkNotNullExpressionValue(favoriteView, "");
                String label = this$0.getString(R.string.remove_from_favorite);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.remove_from_favorite)");
                AppExtensionsKt.setTextWithIcon(favoriteView, label, R.color.gold, 2131231044);
            } else {
                Intrinsics.checkNotNullExpressionValue(favoriteView, "");
                String label2 = this$0.getString(R.string.add_book_to_favorite);
                Intrinsics.checkNotNullExpressionValue(label2, "getString(R.string.add_book_to_favorite)");
                AppExtensionsKt.setTextWithIcon(favoriteView, label2, R.color.dark_grey, 2131231043);
            }
        }
    }
}
