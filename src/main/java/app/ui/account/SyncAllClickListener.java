/*
 * Runs one step of the profile screen's sync-all action on each click. It walks a fixed chain of
 * checks and starts only the first pending refresh, in this order: downloads first-time flag,
 * reading, view, favorite, bookmark, note, collection, bookstore. Once every check passes, it
 * launches a coroutine in the view model's scope for each pending operation flag whose
 * connectivity and login checks pass, then marks sync in progress and starts an UPDATE sync. If
 * the device is offline or not logged in at that point, it clears the in-progress flag and shows a
 * no-connection error.
 */
package app.ui.account;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.view.View;

import com.ketabonline.R;

import java.util.Objects;

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel;

import app.settings2.AppPreferences;
import app.ui.util.NetworkViewModel;
import app.bookstore.library.FavoriteOperationSync;
import app.bookstore.library.GetAllHighlightsOperation;
import app.bookstore.library.GetAllNoteOperation;
import app.bookstore.library.GetAllReadBookOperation;
import app.bookstore.library.ViewBookOperationJob;
import app.bookstore.library.BookmarkOperationCoroutine;
import app.bookstore.library.CollectionOperationCoroutine;
import app.bookstore.library.DownloadOperationSync;
import sync.operations.SyncOperationKind;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.util.NetworkUtil;

public final class SyncAllClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public SyncAllClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    public final void onClick(View v) {
        ProfileFragment profileFragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        AppPreferences appPreferences = profileFragment.getProfileViewModel().preferences;
        // Downloads are checked through the raw first-time preference rather than a profile view
        // model call; while that preference is false, every click only refreshes downloads.
        if (!appPreferences.getSyncDownloadFirstTime()) {
            profileFragment.getBookstoreViewModel().refreshDownloads();
        } else if (!profileFragment.getProfileViewModel().isReadingSynced()) {
            profileFragment.getBookstoreViewModel().refreshReading();
        } else if (!profileFragment.getProfileViewModel().isViewSynced()) {
            // The view step is served by getTodayReadingTime.
            profileFragment.getBookstoreViewModel().getTodayReadingTime();
        } else if (!profileFragment.getProfileViewModel().isFavoriteSynced()) {
            profileFragment.getBookstoreViewModel().refreshFavorites();
        } else if (!profileFragment.getProfileViewModel().isBookmarkSynced()) {
            profileFragment.getBookstoreViewModel().refreshBookmarks();
        } else if (!profileFragment.getProfileViewModel().isNoteSynced()) {
            profileFragment.getBookstoreViewModel().refreshNotes();
        } else if (!profileFragment.getProfileViewModel().isCollectionSynced()) {
            profileFragment.getBookstoreViewModel().refreshCollections();
        } else if (!profileFragment.getProfileViewModel().isBookstoreSynced()) {
            profileFragment.getBookstoreViewModel().refreshBookstore();
        } else {
            BookstoreViewModel bookstoreViewModel = profileFragment.getBookstoreViewModel();
            // Throws NullPointerException if the getter returned null, before any state is
            // touched.
            Objects.requireNonNull(bookstoreViewModel);
            // This gates the whole operation phase: a new NetworkViewModel answers isOnline, and a
            // new Session on the view model's preferences answers isLoggedIn.
            if (new NetworkViewModel().isOnline() && bookstoreViewModel.getPreferences().new Session().isLoggedIn()) {
                AppPreferences appPreferences2 = bookstoreViewModel.preferences;
                // Each block below follows one pattern: a pending-operation flag in preferences, a
                // new Ref holder, a second connectivity and login check through NetworkUtil, then
                // a launch in viewModelScope, which is cancelled when the view model is cleared.
                if (appPreferences2.getSyncFavoriteOperation()) {
                    // Each block gets its own holder, so the launched operations share no Ref
                    // state.
                    Ref.LongRef objectRef = new Ref.LongRef();
                    if (NetworkUtil.INSTANCE.isConnected() && bookstoreViewModel.getPreferences().new Session().isLoggedIn()) {
                        // Only the favorite operation takes the session token, as userId; a null
                        // token skips this launch while the other blocks still run.
                        String userId = bookstoreViewModel.getPreferences().new Session().getToken();
                        if (userId != null) {
                            // launch returns at once with the default start; the operation runs in
                            // the view model scope and is not awaited before startSync below.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(bookstoreViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FavoriteOperationSync(bookstoreViewModel, objectRef, userId).invoke(cont));
                        }
                    }
                }
                AppPreferences appPreferences3 = bookstoreViewModel.preferences;
                if (appPreferences3.getSyncDownloadOperation()) {
                    Ref.LongRef objectRef2 = new Ref.LongRef();
                    if (NetworkUtil.INSTANCE.isConnected() && bookstoreViewModel.getPreferences().new Session().isLoggedIn()) {
                        // The download operation needs no token; it gets the view model and its
                        // own LongRef.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(bookstoreViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new DownloadOperationSync(bookstoreViewModel, objectRef2).invoke(cont));
                    }
                }
                AppPreferences appPreferences4 = bookstoreViewModel.preferences;
                if (appPreferences4.getSyncViewBookOperation()) {
                    // The view-book, bookmark and collection operations receive an ObjectRef; the
                    // others receive a LongRef.
                    Ref.ObjectRef<Object> objectRef3 = new Ref.ObjectRef<>();
                    if (NetworkUtil.INSTANCE.isConnected() && bookstoreViewModel.getPreferences().new Session().isLoggedIn()) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(bookstoreViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ViewBookOperationJob(bookstoreViewModel, objectRef3).invoke(cont));
                    }
                }
                AppPreferences appPreferences5 = bookstoreViewModel.preferences;
                if (appPreferences5.getSyncBookmarkOperation()) {
                    Ref.ObjectRef<Object> objectRef4 = new Ref.ObjectRef<>();
                    if (NetworkUtil.INSTANCE.isConnected() && bookstoreViewModel.getPreferences().new Session().isLoggedIn()) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(bookstoreViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BookmarkOperationCoroutine(bookstoreViewModel, objectRef4).invoke(cont));
                    }
                }
                AppPreferences appPreferences6 = bookstoreViewModel.preferences;
                if (appPreferences6.getSyncReadBookOperation()) {
                    Ref.LongRef objectRef5 = new Ref.LongRef();
                    if (NetworkUtil.INSTANCE.isConnected() && bookstoreViewModel.getPreferences().new Session().isLoggedIn()) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(bookstoreViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new GetAllReadBookOperation(bookstoreViewModel, objectRef5).invoke(cont));
                    }
                }
                AppPreferences appPreferences7 = bookstoreViewModel.preferences;
                if (appPreferences7.getSyncNoteOperation()) {
                    Ref.LongRef objectRef6 = new Ref.LongRef();
                    if (NetworkUtil.INSTANCE.isConnected() && bookstoreViewModel.getPreferences().new Session().isLoggedIn()) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(bookstoreViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new GetAllNoteOperation(bookstoreViewModel, objectRef6).invoke(cont));
                    }
                }
                AppPreferences appPreferences8 = bookstoreViewModel.preferences;
                if (appPreferences8.getSyncCollectionOperation()) {
                    Ref.ObjectRef<Object> objectRef7 = new Ref.ObjectRef<>();
                    if (NetworkUtil.INSTANCE.isConnected() && bookstoreViewModel.getPreferences().new Session().isLoggedIn()) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(bookstoreViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new CollectionOperationCoroutine(bookstoreViewModel, objectRef7).invoke(cont));
                    }
                }
                AppPreferences appPreferences9 = bookstoreViewModel.preferences;
                if (appPreferences9.getSyncHighlightOperation()) {
                    Ref.LongRef objectRef8 = new Ref.LongRef();
                    if (NetworkUtil.INSTANCE.isConnected() && bookstoreViewModel.getPreferences().new Session().isLoggedIn()) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(bookstoreViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new GetAllHighlightsOperation(bookstoreViewModel, objectRef8).invoke(cont));
                    }
                }
                // These lines run as soon as the outer online and login checks pass, whether or
                // not any block launched; launched jobs may still be running.
                bookstoreViewModel.syncInProgress.setValue(Boolean.TRUE);
                // UPDATE sets this start apart from the SYNC start made when the sync-all state
                // reports success.
                bookstoreViewModel.startSync(SyncOperationKind.UPDATE);
                // The return keeps the success path away from the failure lines below.
                return;
            }
            // Reached only when the outer online or login check fails; the flag is set to FALSE
            // and the no-connection string id is passed to showError.
            bookstoreViewModel.syncInProgress.setValue(Boolean.FALSE);
            bookstoreViewModel.showError(R.string.noInternetConnection);
        }
    }
}
