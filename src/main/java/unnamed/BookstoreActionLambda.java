/*
 * No-argument action on a BookstoreViewModel, chosen by mode. Modes 0 and 1 open a shelf through
 * the view model's onShelfClick, passing a localized title with the Downloaded or Favourite
 * marker; mode 2 logs and passes TRUE to showAllCollections. With onShelfClick unset the shelf
 * modes do nothing and still return Unit; any other mode throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import app.books.Downloaded;
import app.books.Favourite;
import app.ui.util.ContextHolder;

import com.ketabonline.R;

import java.util.Objects;

import l.Unit;
import l.z.b.Function0;
import l.z.b.Function2;
import l.z.c.Intrinsics;
import l.z.c.Lambda;

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel;

public final class BookstoreActionLambda extends Lambda implements Function0 {
    public final int mode;
    public final Object viewModel;

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i == 0) {
            Function2 function2Invoke = ((BookstoreViewModel) this.viewModel).onShelfClick;
            if (function2Invoke != null) {
                Context context = ContextHolder.appContext;
                // A missing application context ends this branch in a throw, checked again before
                // each use.
                if (context == null) {
                    Intrinsics.l("context");
                    throw null;
                }
                Settings.Secure.getString(context.getContentResolver(), "android_id");
                Context context2 = ContextHolder.appContext;
                if (context2 == null) {
                    Intrinsics.l("context");
                    throw null;
                }
                // The shelf title is resolved from string resources on every call.
                String string = context2.getResources().getString(R.string.downloads);
                Intrinsics.d(string, "context.resources.getString(strResId)");
                function2Invoke.C(string, Downloaded.INSTANCE);
            }
            return Unit.a;
        }
        // Mode 1 falls through to the favourites branch below; mode 2 is handled inside.
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            BookstoreViewModel bookstoreViewModel = (BookstoreViewModel) this.viewModel;
            Objects.requireNonNull(bookstoreViewModel);
            Log.d("BookstoreViewModel", "viewAllCollections()");
            bookstoreViewModel.showAllCollections.l(Boolean.TRUE);
            return Unit.a;
        }
        Function2 function2Invoke2 = ((BookstoreViewModel) this.viewModel).onShelfClick;
        if (function2Invoke2 != null) {
            Context context3 = ContextHolder.appContext;
            if (context3 == null) {
                Intrinsics.l("context");
                throw null;
            }
            Settings.Secure.getString(context3.getContentResolver(), "android_id");
            Context context4 = ContextHolder.appContext;
            if (context4 == null) {
                Intrinsics.l("context");
                throw null;
            }
            String string2 = context4.getResources().getString(R.string.favourite);
            Intrinsics.d(string2, "context.resources.getString(strResId)");
            // Same flow as mode 0, but with the favourites title and the Favourite marker.
            function2Invoke2.C(string2, Favourite.INSTANCE);
        }
        return Unit.a;
    }

    public BookstoreActionLambda(int i, Object obj) {
        super(0);
        this.mode = i;
        this.viewModel = obj;
    }
}
