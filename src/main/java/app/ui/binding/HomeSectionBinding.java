/*
 * Binds a home section whose only behaviour is the title's click. The first rebind installs
 * viewAllClick on titleText, and a click, when a view model is set, sets the view model's
 * viewAllRequested flag to TRUE. Setting the view model marks bit 0x1 and requests a rebind, but
 * executeBindings acts only on the full-rebind bit 0x4.
 */
package app.ui.binding;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import app.categories.CategoriesViewModel;
import app.core.ui.generated.callback.BindingClickHandler;

public class HomeSectionBinding extends HomeSectionBaseBinding implements BindingClickHandler.BindingClickListener {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Id-only views fill slots 2 to 5; slot 0 is the root container and slot 1 the title text
        // view.
        viewIds.put(R.id.categories_bar, 2);
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.loadingProgress, 4);
        viewIds.put(R.id.rv_categories, 5);
    }

    // views
    public final LinearLayout container;

    // listeners
    public final View.OnClickListener viewAllClick;

    public HomeSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private HomeSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[2],
                (ContentLoadingProgressBar) bindings[4],
                (RecyclerView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[1]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.titleText.setTag(null);

        // add the callbacks
        root.setTag(R.id.dataBinding, this);
        viewAllClick = new BindingClickHandler(this, 1);
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit; it is the only bit executeBindings checks, and
            // invalidateAll resets the flags to it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After setViewModel only bit 0x1 is set, so such a pass does nothing; the listener is
        // installed only by the 0x4 bit from the constructor or invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(viewAllClick);
        }
    }

    @Override
    public void setViewModel(CategoriesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // There is a single click source (id 1), so sourceId is not checked.
        boolean viewModelJavaLangObjectNull;
        CategoriesViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            Log.d("TAG", "viewAllBooks()");
            viewModel.getViewAllRequested().setValue(Boolean.TRUE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so the view model can be set only by calling
        // setViewModel directly.
        return false;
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
        // No LiveData is registered (local field count 0), so no field change is handled.
        return false;
    }

    // dirty flag
    public long dirtyFlags = -1L;
}
