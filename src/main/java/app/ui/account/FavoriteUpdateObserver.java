/*
 * Reacts to a favorites sync result on the profile screen. On true it stops the progress bar,
 * marks the first favorites sync as done in AppPreferences, reloads favorites, shows a toast, and
 * launches FavoriteSyncSuccessJob on the IO dispatcher. On false it stops the bar, launches
 * FavoriteSyncFailureJob on IO, and reloads favorites. Null does nothing. Each job runs in a
 * CoroutineScope created just for that launch, so no fragment lifecycle cancels it.
 */
package app.ui.account;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import android.util.Log;

import com.ketabonline.R;

import app.settings2.AppPreferences;
import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * 收藏夹更新观察者
 */
public final class FavoriteUpdateObserver implements Observer {
    public final ProfileFragment fragment;

    public FavoriteUpdateObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only a real true enters, so bool is non-null here and toString() cannot throw.
        if (Intrinsics.areEqual(bool, true)) {
            Log.e("updateFavoriteBook", bool.toString());
            AccountBinding accountBinding = fragment.binding;
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The bar is hidden before its visibility is set, the reverse of the order used by the
            // library and collection observers.
            accountBinding.loadingProgress.hide();
            AccountBinding accountBinding2 = fragment.binding;
            if (accountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding2.loadingProgress.setVisibility(8);
            // preferences is read directly from the profile view model. The same flag is written
            // again below, so it is set both before and after the toast.
            AppPreferences appPreferences = fragment.getProfileViewModel().preferences;
            appPreferences.setSyncFavoriteFirstTime(true);
            fragment.getBookstoreViewModel().loadFavorites();
            Context context = fragment.getContext();
            String message = fragment.getString(R.string.sync_favorite_done);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.sync_favorite_done)");
            AppExtensionsKt.showToast(context, message);
            AppPreferences appPreferences2 = fragment.getProfileViewModel().preferences;
            appPreferences2.setSyncFavoriteFirstTime(true);
            // Fire-and-forget: the returned job is not kept, and the scope exists only for this
            // call. EmptyCoroutineContext adds nothing to the IO dispatcher, and
            // CoroutineStart.DEFAULT schedules the job right away.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FavoriteSyncSuccessJob(fragment, null));
        } else if (Intrinsics.areEqual(bool, false)) {
            Log.e("updateFavoriteBook", bool.toString());
            AccountBinding accountBinding3 = fragment.binding;
            if (accountBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding3.loadingProgress.hide();
            AccountBinding accountBinding4 = fragment.binding;
            if (accountBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding4.loadingProgress.setVisibility(8);
            // On failure the job is launched before favorites are reloaded, while on success the
            // reload comes first. The first-sync flag is not set on this path.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FavoriteSyncFailureJob(fragment, null));
            fragment.getBookstoreViewModel().loadFavorites();
        }
    }
}
