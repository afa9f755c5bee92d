/*
 * Binds the full filter list layout, which has no variables and no observed data. The public
 * constructor gathers the layout's views into an array, and the private one casts each slot to its
 * view type for the base class. Every binding pass just clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ketabonline.R;

public class FilterFullListBinding extends FilterBaseBinding {
    /**
     * Maps each view id to the array slot the private constructor reads it from; slot 0 is not
     * listed here and is read as the list frame.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.filter_main, 1);
        viewIds.put(R.id.tv_filterByCategory, 2);
        viewIds.put(R.id.tv_filterByAuthor, 3);
        viewIds.put(R.id.tv_filterByTranslator, 4);
        viewIds.put(R.id.tv_filterBySubject, 5);
        viewIds.put(R.id.tv_filterByUserComments, 6);
        viewIds.put(R.id.view_filter_full_list, 7);
        viewIds.put(R.id.appBarLayout, 8);
        viewIds.put(R.id.cancelBtn, 9);
        viewIds.put(R.id.nameToolbar, 10);
        viewIds.put(R.id.tv_filterTitle, 11);
        viewIds.put(R.id.il_filterItems, 12);
        viewIds.put(R.id.et_filterItems, 13);
        viewIds.put(R.id.rvContent, 14);
    }

    public FilterFullListBinding(t.l.d bindingComponent, View root) {
        // 15 matches the slots the private constructor indexes, 0 through 14.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 15, viewIds));
    }

    private FilterFullListBinding(t.l.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[8],
                (ImageButton) bindings[9],
                (TextInputEditText) bindings[13],
                (LinearLayout) bindings[1],
                (FrameLayout) bindings[0],
                (TextInputLayout) bindings[12],
                (TextView) bindings[10],
                (RecyclerView) bindings[14],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[11],
                (LinearLayout) bindings[7]);

        this.listContainer.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starts with one pending bit so a first pass runs, and hasPendingBindings reports
            // true until it does.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so a pass only clears the flag; onFieldChange returns false
            // because no field is observed (local field count 0).
            this.dirtyFlags = 0;
        }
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
        return false;
    }

    // dirty flag
    public long dirtyFlags = -1L;
}
