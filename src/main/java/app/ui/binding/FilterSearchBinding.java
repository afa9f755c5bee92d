/*
 * Two-way binds the filter search screen to a FilterViewModel. Setting the view model, or a change
 * in one of its three observed LiveData values, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the bits and updates only the views those bits cover.
 * Typing in the search field flows back through textCallback into the view model's search query,
 * and clicks on the two text views reach onClick under source ids 1 and 2.
 */
package app.ui.binding;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ketabonline.R;

import app.books.filter.FilterViewModel;
import app.core.ui.generated.callback.BindingClickHandler;

public class FilterSearchBinding extends FilterSearchBaseBinding implements BindingClickHandler.BindingClickListener {
    /**
     * Only views with ids get slots here (4 to 10); slot 0 is the root and slots 1 to 3 (the two
     * text views and the search field) come from the views' binding tags, which the constructor
     * clears.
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

    // writes the edited text back into the view model's search query
    public InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each edit once executeBindings has installed the watcher; the new text
            // goes into searchQuery, whose observer then sets bit 0x1 and rebinds the field.
            String textValue = ((TextView) searchInput).getText().toString();
            FilterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSearchQuery = viewModel.getSearchQuery();
                if (viewModelSearchQuery != null) {
                    viewModelSearchQuery.setValue((java.lang.String) textValue);
                }
            }
        }
    };

    // listeners
    public final View.OnClickListener categoriesClick;
    public final View.OnClickListener authorsClick;

    public FilterSearchBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots cover indexes 0 through 10 read by the private constructor; there are no
        // included layouts, so the includes argument is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private FilterSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields, registered under local ids 0 to 2 in
        // executeBindings.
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
        this.filterContainer.setTag(null);
        this.categoriesText = (TextView) bindings[1];
        this.categoriesText.setTag(null);
        this.authorsText = (TextView) bindings[2];
        this.authorsText.setTag(null);
        // add the callbacks
        root.setTag(R.id.dataBinding, this);
        // 1 and 2 are the source ids that onClick switches on.
        categoriesClick = new BindingClickHandler(this, 1);
        authorsClick = new BindingClickHandler(this, 2);
        synchronized (this) {
            // Bit 0x10 is the full-rebind bit: it is in every mask executeBindings checks, so the
            // first pass reads all three values and installs the watcher and the click listeners.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(FilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 marks a new view model; every read mask includes it, so all three LiveData
            // sources are fetched again from the new instance.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // With no view model bound a click does nothing; id 1 (categoriesText) sets isEmpty to
        // TRUE and id 2 (authorsText) sets isLoading to TRUE.
        switch (sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull;
                FilterViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Log.d("test", "loadCategories");
                    viewModel.isEmpty().setValue(Boolean.TRUE);
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull;
                FilterViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Log.d("test", "loadAuthors");
                    viewModel.isLoading().setValue(Boolean.TRUE);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a bit set by onFieldChange while
            // this pass runs stays set for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelSearchQueryGet = null;
        LiveData<Integer> viewModelCloseVisibility = null;
        int viewModelResetVisibilityGet = 0;
        int viewModelCloseVisibilityGet = 0;
        LiveData<Integer> viewModelResetVisibility = null;
        MutableLiveData<String> viewModelSearchQuery = null;
        FilterViewModel viewModel = mViewModel;

        // 0x1f covers all five bits; inside it each source is read only when its own bit (0x1
        // query, 0x2 close, 0x4 reset) or 0x8 or 0x10 is set. For example, after setViewModel the
        // flags are 0x8 and all three reads run.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read viewModel.searchQuery
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelSearchQuery = viewModel.getSearchQuery();
                }
                // Passing the current LiveData, or null when there is no view model, moves local
                // field 0's observation to it; later changes arrive in onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, viewModelSearchQuery);

                if (viewModelSearchQuery != null) {
                    viewModelSearchQueryGet = viewModelSearchQuery.getValue();
                }
            }
            // read viewModel.closeVisibility
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelCloseVisibility = viewModel.getCloseVisibility();
                }
                updateLiveDataRegistration(1, viewModelCloseVisibility);

                if (viewModelCloseVisibility != null) {
                    // safeUnbox turns a null value into 0, which is View.VISIBLE, so an unset
                    // visibility leaves the view shown.
                    viewModelCloseVisibilityGet = ViewDataBinding.safeUnbox(viewModelCloseVisibility.getValue());
                }
            }
            // read viewModel.resetVisibility
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelResetVisibility = viewModel.getResetVisibility();
                }
                updateLiveDataRegistration(2, viewModelResetVisibility);

                if (viewModelResetVisibility != null) {
                    viewModelResetVisibilityGet = ViewDataBinding.safeUnbox(viewModelResetVisibility.getValue());
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text already matches, so the
            // query that textCallback just wrote back is not set again.
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchQueryGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only on the full-rebind bit; the watcher calls textCallback after each
            // edit.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textCallback);
            this.categoriesText.setOnClickListener(categoriesClick);
            this.authorsText.setOnClickListener(authorsClick);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.categoriesText.setVisibility(viewModelResetVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.authorsText.setVisibility(viewModelCloseVisibilityGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the full-rebind bit alone; 0x10 is in every mask, so the next pass rereads
            // everything and reinstalls the listeners.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the viewModel variable's id, the one setViewModel notifies.
        if (variableId == 4) {
            setViewModel((FilterViewModel) variable);
            return true;
        }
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
        // Local ids 0, 1 and 2 are the registrations executeBindings makes for searchQuery,
        // closeVisibility and resetVisibility.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSearchQuery((MutableLiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelCloseVisibility((LiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelResetVisibility((LiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelSearchQuery(MutableLiveData<String> viewModelSearchQuery, int fieldId) {
        // A LiveData value change arrives with fieldId 0; it sets only this source's bit, so the
        // next pass updates just the searchInput text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCloseVisibility(LiveData<Integer> viewModelCloseVisibility, int fieldId) {
        // Bit 0x2 falls only in the 0x1a branch, so only authorsText's visibility is updated.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResetVisibility(LiveData<Integer> viewModelResetVisibility, int fieldId) {
        // Bit 0x4 falls only in the 0x1c branch, updating categoriesText's visibility.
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
