/*
 * Holds the views of the profile screen, each found by id once when the binding is built. The
 * inflate overloads build the fragment_profile layout and hand its root to bind, which casts it to
 * a LinearLayout and runs the constructor's lookups. Many public fields are aliases of another
 * field and point to the very same view object, so setting one of them (visibility, text) changes
 * all of its aliases. An id missing from the inflated layout leaves its field null, because
 * findViewById returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.ketabonline.R;

/**
 * View binding of the profile (account) screen (layout fragment_profile).
 */
public final class AccountBinding implements ViewBinding {
    /**
     * rootView, root and rootLayout are the same LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;
    public final LinearLayout root;
    public final LinearLayout rootLayout;
    public final TextView tvName;
    public final LinearLayout llHome;
    public final LinearLayout llLogout;
    public final LinearLayout llEditeProfile;
    public final LinearLayout llDelete;
    public final LinearLayout llMerge;
    public final LinearLayout llSocial;
    public final LinearLayout llCollection;
    public final LinearLayout llDownloadBook;
    public final LinearLayout llReadingBook;
    public final LinearLayout llFavorite;
    public final AppCompatButton btnLoginRegister;
    public final ImageView ivSync;
    public final ContentLoadingProgressBar loadingProgress;
    // The names the sync observers use for the one progress bar.
    public final ContentLoadingProgressBar progressView;
    public final ContentLoadingProgressBar progressBar;
    public final ContentLoadingProgressBar syncProgress;
    // The names ViewVisibilityObserver switches between signed-out and signed-in: the guest header
    // (login/register button, title, subtitle, back) against the name, the sync row and the account rows.
    public final AppCompatButton signInButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageButton backButton;
    /**
     * This is the ll_sync row, a LinearLayout, not a button widget.
     */
    public final LinearLayout cancelButton;
    /**
     * The same TextView as tvName, so text set here replaces the shown name.
     */
    public final TextView progressLabel;
    /**
     * fieldOne to fieldFive alias the edit-profile, social, merge, delete and logout rows, and
     * fieldSix aliases the sync ImageView, which is why the type is View.
     */
    public final View fieldOne;
    public final View fieldTwo;
    public final View fieldThree;
    public final View fieldFour;
    public final View fieldFive;
    public final View fieldSix;

    /**
     * The alias assignments copy fields set by the lookups above them. They must stay after those
     * lookups, because Java does not let a blank final field be read before it is assigned.
     */
    private AccountBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.root = rootView;
        this.rootLayout = rootView;
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.llHome = rootView.findViewById(R.id.ll_home);
        this.llLogout = rootView.findViewById(R.id.ll_logout);
        this.llEditeProfile = rootView.findViewById(R.id.ll_edite_profile);
        this.llDelete = rootView.findViewById(R.id.ll_delete);
        this.llMerge = rootView.findViewById(R.id.ll_merge);
        this.llSocial = rootView.findViewById(R.id.ll_social);
        this.llCollection = rootView.findViewById(R.id.ll_collection);
        this.llDownloadBook = rootView.findViewById(R.id.ll_download_book);
        this.llReadingBook = rootView.findViewById(R.id.ll_reading_book);
        this.llFavorite = rootView.findViewById(R.id.ll_favorite);
        this.btnLoginRegister = rootView.findViewById(R.id.btn_login_register);
        this.ivSync = rootView.findViewById(R.id.iv_sync);
        this.loadingProgress = rootView.findViewById(R.id.loadingProgress);
        this.progressView = loadingProgress;
        this.progressBar = loadingProgress;
        this.syncProgress = loadingProgress;
        this.signInButton = btnLoginRegister;
        this.titleText = rootView.findViewById(R.id.tv_guest_title);
        this.subtitleText = rootView.findViewById(R.id.tv_guest_subtitle);
        this.backButton = rootView.findViewById(R.id.ib_back);
        this.cancelButton = rootView.findViewById(R.id.ll_sync);
        this.progressLabel = tvName;
        this.fieldOne = llEditeProfile;
        this.fieldTwo = llSocial;
        this.fieldThree = llMerge;
        this.fieldFour = llDelete;
        this.fieldFive = llLogout;
        this.fieldSix = ivSync;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container.
     */
    public static AccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are made for it; the view is
        // attached by hand on the next line, so the root itself, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static AccountBinding bind(View root) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new AccountBinding((LinearLayout) root);
    }
}
