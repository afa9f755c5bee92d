/*
 * Binds the filter select layout like the search binding but with no view model: executeBindings
 * registers null for its three LiveData slots, so the search text stays null and both text views
 * get visibility 0. The constructor sets the full-rebind bit 0x10, which on the first pass hands
 * textCallback on and installs the click listeners. Field changes set bits 0x1, 0x2 and 0x4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ketabonline.R;

import app.core.ui.generated.callback.BindingClickHandler;

public class FilterSelectBinding extends ListBindingBase implements BindingClickHandler.BindingClickListener {
    /**
     * Views with ids take slots 4 to 10; slot 0 is the root and slots 1 to 3 are the two text
     * views and the search field, read directly in the private constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.filter_main, 4);
        viewIds.put(R.id.filterListView, 5);
        viewIds.put(R.id.appBarLayout, 6);
        viewIds.put(R.id.cancelBtn, 7);
        viewIds.put(R.id.nameToolbar, 8);
        viewIds.put(R.id.il_filterItems, 9);
        viewIds.put(R.id.rvContent, 10);
    }

    // views
    public final TextView categoriesText;
    public final TextView authorsText;

    // no view model is bound here, so the edited text is only read
    public t.l.f textCallback = new t.l.f() {
        @Override
        public void a() {
            ((TextView) searchInput).getText().toString();
        }
    };

    // listeners
    public final View.OnClickListener categoriesClick;
    public final View.OnClickListener authorsClick;

    public FilterSelectBinding(t.l.d bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 11, viewIds));
    }

    private FilterSelectBinding(t.l.d bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, which executeBindings registers as 0 to 2, each with
        // null.
        super(bindingComponent, root, 3,
                (AppBarLayout) bindings[6],
                (ImageButton) bindings[7],
                (TextInputEditText) bindings[3],
                (FrameLayout) bindings[5],
                (LinearLayout) bindings[4],
                (FrameLayout) bindings[0],
                (TextInputLayout) bindings[9],
                (TextView) bindings[8],
                (RecyclerView) bindings[10]);
        this.searchInput.setTag(null);
        this.resultsContainer.setTag(null);
        this.categoriesText = (TextView) bindings[1];
        this.categoriesText.setTag(null);
        this.authorsText = (TextView) bindings[2];
        this.authorsText.setTag(null);
        // add the callbacks
        root.setTag(R.id.dataBinding, this);
        categoriesClick = new BindingClickHandler(this, 1);
        authorsClick = new BindingClickHandler(this, 2);
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so the first pass runs every branch.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so bits set during the pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int resetVisibilityToInt = 0;
        String viewModelSearchQuery = null;
        int closeVisibilityToInt = 0;

        // no view model is bound to this layout, so every source is null
        if ((dirtyFlags & 0x1fL) != 0) {
            // read resetVisibility
            if ((dirtyFlags & 0x19L) != 0) {
                // Registering null for a local id drops any earlier observation under it, so these
                // registrations watch no LiveData.
                updateLiveDataRegistration(0, null);
                // safeUnbox of null gives 0, View.VISIBLE, so both text views are shown on each
                // pass that reaches these branches.
                resetVisibilityToInt = ViewDataBinding.safeUnbox((Integer) null);
            }
            // read closeVisibility
            if ((dirtyFlags & 0x1aL) != 0) {
                updateLiveDataRegistration(1, null);
                closeVisibilityToInt = ViewDataBinding.safeUnbox((Integer) null);
            }
            // read viewModel.searchQuery
            if ((dirtyFlags & 0x1cL) != 0) {
                updateLiveDataRegistration(2, null);
            }
        }
        // Uses mask 0x1c, which contains the bit onChangeViewModelSearchQuery sets; the query
        // passed on is always null.
        if ((dirtyFlags & 0x1cL) != 0) {
            t.i.b.f.T(this.searchInput, viewModelSearchQuery);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            t.i.b.f.V(this.searchInput, null, null, null, textCallback);
            this.categoriesText.setOnClickListener(categoriesClick);
            this.authorsText.setOnClickListener(authorsClick);
        }
        // The masks pair as in the reads above: 0x19 (bit 0x1, resetVisibility) drives
        // categoriesText and 0x1a (bit 0x2, closeVisibility) drives authorsText.
        if ((dirtyFlags & 0x19L) != 0) {
            this.categoriesText.setVisibility(resetVisibilityToInt);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.authorsText.setVisibility(closeVisibilityToInt);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations: 0 resetVisibility, 1 closeVisibility, 2 search query;
        // each sets bit 0x1, 0x2 or 0x4 when fieldId is 0.
        switch (localFieldId) {
            case 0: {
                return onChangeResetVisibility((LiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeCloseVisibility((LiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSearchQuery((t.q.b0_2<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeResetVisibility(LiveData<Integer> resetVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloseVisibility(LiveData<Integer> closeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchQuery(t.q.b0_2<String> viewModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = -1L;
}
