/*
 * A data-binding class with no variables that only exposes the two sort choices of the authors
 * sheet. mapBindings walks the root and uses viewIds to put each found view into its slot of an
 * array.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ketabonline.R;

/**
 * Binding of authors_bottom_sheet_sort: the two sort choices of the authors list, no variables.
 */
public class AuthorsSortBinding extends ViewDataBinding {
    /**
     * Slot 0 of the array is the root, so the sort views take slots 1 and 2, and the array size
     * passed below is 3.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.sortByAuthorsDeathDate, 1);
        viewIds.put(R.id.sortByTitle, 2);
    }

    public final AppCompatCheckedTextView sortByAuthorsDeathDate;
    public final AppCompatCheckedTextView sortByTitle;

    public AuthorsSortBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private AuthorsSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sortByAuthorsDeathDate = (AppCompatCheckedTextView) bindings[1];
        this.sortByTitle = (AppCompatCheckedTextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // executeBindings is empty, so a rebind changes nothing on screen. The no-variable
        // overrides below have nothing to set or watch.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
