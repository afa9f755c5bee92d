/*
 * Binds six sort choices to the view model's sortOption LiveData so that only the matching choice
 * shows as checked, and clicking a choice writes its SortField back. A click sets sortOption, the
 * LiveData observer sets bit 0x1, and the next executeBindings rereads the value and updates all
 * six checks. Bits 0x2 (new view model) and 0x4 (full rebind, which also installs the click
 * listeners) lead to the same reread.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ketabonline.R;

import app.books.SortField;
import app.books.filter.SortViewModel;
import app.core.ui.generated.callback.BindingClickHandler;

public class SortOptionsBinding extends SortOptionsBaseBinding implements BindingClickHandler.BindingClickListener {
    // views
    public final LinearLayout container;

    // listeners
    public final View.OnClickListener downloadsClick;
    public final View.OnClickListener updatedAtClick;
    public final View.OnClickListener titleClick;
    public final View.OnClickListener publishedAtClick;
    public final View.OnClickListener createdAtClick;
    public final View.OnClickListener scoreClick;

    public SortOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all seven slots come from the views' binding tags: 0 is the
        // root, then 1 score, 2 title, 3 createdAt, 4 updatedAt, 5 publishedAt and 6 downloads, as
        // the casts below show.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private SortOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, sortOption, registered as local id 0.
        super(bindingComponent, root, 1,
                (AppCompatCheckedTextView) bindings[1],
                (AppCompatCheckedTextView) bindings[3],
                (AppCompatCheckedTextView) bindings[6],
                (AppCompatCheckedTextView) bindings[5],
                (AppCompatCheckedTextView) bindings[2],
                (AppCompatCheckedTextView) bindings[4]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.scoreCheck.setTag(null);

        this.createdAtCheck.setTag(null);

        this.downloadsCheck.setTag(null);

        this.publishedAtCheck.setTag(null);

        this.titleCheck.setTag(null);

        this.updatedAtCheck.setTag(null);

        // add the callbacks
        root.setTag(R.id.dataBinding, this);
        // Each handler's source id equals its view's slot number, and onClick's cases map the same
        // ids back to SortField values, e.g. 6 to DOWNLOADS.
        downloadsClick = new BindingClickHandler(this, 6);
        updatedAtClick = new BindingClickHandler(this, 4);
        titleClick = new BindingClickHandler(this, 2);
        publishedAtClick = new BindingClickHandler(this, 5);
        createdAtClick = new BindingClickHandler(this, 3);
        scoreClick = new BindingClickHandler(this, 1);
        synchronized (this) {
            // 0x4 is in both masks executeBindings checks, so the first pass reads sortOption and
            // installs all six click listeners.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock so a sortOption change arriving during this pass keeps
            // its bit for the next one.
            this.dirtyFlags = 0;
        }
        LiveData<SortField> viewModelSortOption = null;
        SortField viewModelSortOptionGet = null;
        SortViewModel viewModel = mViewModel;
        boolean viewModelSortOptionDOWNLOADS = false;
        boolean viewModelSortOptionSCORE = false;
        boolean viewModelSortOptionCREATEDAT = false;
        boolean viewModelSortOptionPUBLISHEDAT = false;
        boolean viewModelSortOptionUPDATEDAT = false;
        boolean viewModelSortOptionTITLE = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.sortOption
            if (viewModel != null) {
                viewModelSortOption = viewModel.getSortOption();
            }
            // Registering under local id 0 observes the current sortOption, or drops observation
            // when there is no view model; later changes reach onFieldChange with id 0.
            updateLiveDataRegistration(0, viewModelSortOption);

            if (viewModelSortOption != null) {
                viewModelSortOptionGet = viewModelSortOption.getValue();
            }

            // Each flag compares by identity with one enum constant, so at most one is true; e.g.
            // a value of SCORE checks only scoreCheck, and a null value unchecks all six.
            viewModelSortOptionPUBLISHEDAT = viewModelSortOptionGet == SortField.PUBLISHED_AT;
            viewModelSortOptionCREATEDAT = viewModelSortOptionGet == SortField.CREATED_AT;
            viewModelSortOptionTITLE = viewModelSortOptionGet == SortField.TITLE;
            viewModelSortOptionUPDATEDAT = viewModelSortOptionGet == SortField.UPDATED_AT;
            viewModelSortOptionSCORE = viewModelSortOptionGet == SortField.SCORE;
            viewModelSortOptionDOWNLOADS = viewModelSortOptionGet == SortField.DOWNLOADS;
        }
        // Same mask as the block above, so the checks are always written from the values just
        // computed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.scoreCheck.setChecked(viewModelSortOptionSCORE);
            this.createdAtCheck.setChecked(viewModelSortOptionCREATEDAT);
            this.downloadsCheck.setChecked(viewModelSortOptionDOWNLOADS);
            this.publishedAtCheck.setChecked(viewModelSortOptionPUBLISHEDAT);
            this.titleCheck.setChecked(viewModelSortOptionTITLE);
            this.updatedAtCheck.setChecked(viewModelSortOptionUPDATEDAT);
        }
        // Listeners are set only on the full-rebind bit, not on 0x1 or 0x2, since they read
        // mViewModel at click time and need no update for a new view model.
        if ((dirtyFlags & 0x4L) != 0) {
            this.scoreCheck.setOnClickListener(scoreClick);
            this.createdAtCheck.setOnClickListener(createdAtClick);
            this.downloadsCheck.setOnClickListener(downloadsClick);
            this.publishedAtCheck.setOnClickListener(publishedAtClick);
            this.titleCheck.setOnClickListener(titleClick);
            this.updatedAtCheck.setOnClickListener(updatedAtClick);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Every case skips the write when no view model is set; otherwise setValue on sortOption
        // triggers the observer, bit 0x1 and a rebind that moves the check.
        switch (sourceId) {
            case 6: {
                boolean viewModelJavaLangObjectNull;
                SortViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getSortOption().setValue(SortField.DOWNLOADS);
                }
                break;
            }
            case 4: {
                boolean viewModelJavaLangObjectNull1;
                SortViewModel viewModel1 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.getSortOption().setValue(SortField.UPDATED_AT);
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull2;
                SortViewModel viewModel2 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.getSortOption().setValue(SortField.TITLE);
                }
                break;
            }
            case 5: {
                boolean viewModelJavaLangObjectNull3;
                SortViewModel viewModel3 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel3.getSortOption().setValue(SortField.PUBLISHED_AT);
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull4;
                SortViewModel viewModel4 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull4 = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull4) {
                    viewModel4.getSortOption().setValue(SortField.CREATED_AT);
                }
                break;
            }
            case 1: {
                boolean viewModelJavaLangObjectNull5;
                SortViewModel viewModel5 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull5 = (viewModel5) != (null);
                if (viewModelJavaLangObjectNull5) {
                    viewModel5.getSortOption().setValue(SortField.SCORE);
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the full-rebind bit only; with 0x4 every branch of executeBindings runs.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    // 1 is the viewModel variable's id (BR.viewModel), the one setViewModel notifies.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((SortViewModel) variable);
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
    public void setViewModel(SortViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is within mask 0x7, so the next pass rereads sortOption from the new view
            // model and moves the LiveData registration to it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the sortOption LiveData, is registered; other ids return false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSortOption((LiveData<SortField>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelSortOption(LiveData<SortField> viewModelSortOption, int fieldId) {
        // fieldId 0 is the LiveData value change; it sets bit 0x1 and returns true so that the
        // library schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = -1L;
}
