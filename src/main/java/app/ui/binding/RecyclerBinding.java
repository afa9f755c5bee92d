/*
 * Binds the social-accounts layout: a root LinearLayout holding an add-account button, a back
 * button, a swipe-refresh container and a RecyclerView. inflate inflates the layout and passes the
 * root to bind. bind finds each view by id, builds the binding and copies three of the views into
 * the alias fields ibBack, btnAddAccount and recyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final AppCompatButton button;

    public final ImageButton menuButton;

    public final RecyclerView list;

    public final LinearLayout rootView;

    public final SwipeRefreshLayout swipeRefresh;

    public RecyclerBinding(
            LinearLayout rootView,
            AppCompatButton button,
            ImageButton menuButton,
            LinearLayout top,
            RecyclerView list,
            SwipeRefreshLayout swipeRefresh,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.menuButton = menuButton;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    // The names the social-accounts screen reads; the same views as above.
    public ImageButton ibBack;
    public AppCompatButton btnAddAccount;
    public RecyclerView recyclerView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because the inflated view is added to
     * it by an explicit addView call.
     */
    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.ketabonline.R.layout.fragment_social_accounts, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The argument order pairs btn_add_account with button and ib_back with menuButton; the
     * aliases below rely on that pairing.
     */
    public static RecyclerBinding bind(View root) {
        RecyclerBinding binding = new RecyclerBinding(
                (LinearLayout) root,
                (AppCompatButton) root.findViewById(com.ketabonline.R.id.btn_add_account),
                (ImageButton) root.findViewById(com.ketabonline.R.id.ib_back),
                null,
                (RecyclerView) root.findViewById(com.ketabonline.R.id.rv_social_accounts),
                (SwipeRefreshLayout) root.findViewById(com.ketabonline.R.id.swipe_refresh),
                null);
        // The aliases are filled only here, so a binding made directly through the constructor
        // leaves them null.
        binding.ibBack = binding.menuButton;
        binding.btnAddAccount = binding.button;
        binding.recyclerView = binding.list;
        return binding;
    }
}
