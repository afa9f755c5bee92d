/*
 * Keeps the filter screen's checkbox text and the visibility of its text field, progress bar and
 * list in step with a FilterViewModel. setModel, onFieldChange and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits, recomputes
 * only the values whose bits are set by mapping the model's LiveData, registers each mapped
 * LiveData in one of four observer slots and writes the results to the views. A change in a
 * registered LiveData comes back through onFieldChange, which sets its slot bit and starts the
 * cycle again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import app.search.filter.AuthorsVisibilityMapper;
import app.search.filter.FilterTitleMapper;
import app.search.filter.FilterViewModel;
import app.search.filter.GoneIfFalseMapper;
import app.search.filter.InvisibleIfTrueMapper;

import com.google.android.material.appbar.AppBarLayout;
import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public class ToolbarListBindingImpl extends ToolbarListBinding  {

  /**
   * Maps view ids to positions in the bindings array, putting appBarLayout at index 5 and toolbar
   * at 6; indices 0 to 4 are filled from tagged views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appBarLayout, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
  }

  // bits 0x1-0x8: the four observed LiveData, 0x10: the model, 0x20: full rebind
  public long dirtyFlags = -1L;

  public final CoordinatorLayout coordinatorLayout;

  public ToolbarListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings collects 7 views from root into an array; the private constructor then casts
    // them by index, with index 0 as the CoordinatorLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, ToolbarListBindingImpl.sViewsWithIds));
  }

  private ToolbarListBindingImpl(
      final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
    super(bindingComponent, root, 4, (AppBarLayout) bindings[5], (AppCompatCheckBox) bindings[1], (EditText) bindings[2], (ContentLoadingProgressBar) bindings[4], (RecyclerView) bindings[3], (Toolbar) bindings[6]);

    this.checkBox.setTag(null);
    this.editText.setTag(null);
    this.progressBar.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.recyclerView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Replaces the initial -1 with only the full-rebind bit 0x20, which every mask in
      // executeBindings includes, so the first pass updates all four views.
      this.dirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    String title;
    int input;
    int progress;
    int recycler;
    long localDirty;
    synchronized(this) {
      localDirty = this.dirtyFlags;
      // The flags are read and cleared under the lock, so a change that arrives while the views
      // are being written sets fresh bits and is handled in the next pass.
      this.dirtyFlags = 0L;
    }
    FilterViewModel model = this.model;
    // 0x3f covers all six bits. Each inner test combines one slot bit with 0x10 and 0x20; for
    // example, 0x31 is used for the text field. A new model or a full rebind recomputes
    // everything, while a single LiveData change recomputes only its own value.
    if (((0x3fL & localDirty) != 0)) {
      if (((localDirty & 0x31L) != 0)) {
        LiveData result0;
        // With no model, the slot is registered with null, which drops its earlier observer, and
        // safeUnbox turns the missing value into 0, the value of View.VISIBLE.
        if (model != null)  {
          result0 = Transformations.map(model.getLiveFilterScope(), new AuthorsVisibilityMapper());
          Intrinsics.checkNotNullExpressionValue(result0, "Transformations.map(this) { transform(it) }");
        } else {
          result0 = null;
        }
        updateLiveDataRegistration(0, result0);
        input = ViewDataBinding.safeUnbox(result0 != null ? (Integer) result0.getValue() : null);
      } else {
        input = 0;
      }

      if (((localDirty & 0x32L) != 0)) {
        LiveData result0;
        if (model != null)  {
          result0 = Transformations.map(model.getLoading(), new GoneIfFalseMapper());
          Intrinsics.checkNotNullExpressionValue(result0, "Transformations.map(this) { transform(it) }");
        } else {
          result0 = null;
        }
        updateLiveDataRegistration(1, result0);
        progress = ViewDataBinding.safeUnbox(result0 != null ? (Integer) result0.getValue() : null);
      } else {
        progress = 0;
      }

      if (((localDirty & 0x34L) != 0)) {
        LiveData result0;
        if (model != null)  {
          result0 = Transformations.map(model.getLiveFilterScope(), new FilterTitleMapper());
          Intrinsics.checkNotNullExpressionValue(result0, "Transformations.map(this) { transform(it) }");
        } else {
          result0 = null;
        }
        updateLiveDataRegistration(2, result0);
        // title stays null when there is no model or the LiveData holds no value yet; the checkbox
        // then gets null text.
        if (result0 != null) {
          title = (String) result0.getValue();
        } else {
          title = null;
        }
      } else {
        title = null;
      }

      if (((localDirty & 0x38L) != 0)) {
        LiveData result0;
        if (model != null)  {
          result0 = Transformations.map(model.getLoading(), new InvisibleIfTrueMapper());
          Intrinsics.checkNotNullExpressionValue(result0, "Transformations.map(this) { transform(it) }");
        } else {
          result0 = null;
        }
        updateLiveDataRegistration(3, result0);
        recycler = ViewDataBinding.safeUnbox(result0 != null ? (Integer) result0.getValue() : null);
      } else {
        recycler = 0;
      }
    } else {
      recycler = 0;
      progress = 0;
      input = 0;
      title = null;
    }

    if ((0x34L & localDirty) != 0) {
      TextViewBindingAdapter.setText(this.checkBox, title);
    }

    if ((0x31L & localDirty) != 0) {
      this.editText.setVisibility(input);
    }

    if ((0x32L & localDirty) != 0) {
      this.progressBar.setVisibility(progress);
    }

    if ((localDirty & 0x38L) != 0) {
      this.recyclerView.setVisibility(recycler);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object result, final int fieldID) {
    switch(localFieldId) {
      case 0: {
        LiveData liveData = (LiveData) result;
        // Only fieldID 0 marks the slot dirty. Returning true tells ViewDataBinding to schedule a
        // rebind; returning false leaves the views as they are.
        if (fieldID == 0) {
          synchronized(this) {
            this.dirtyFlags |= 1;
            return true;
          }
        } else {
          return false;
        }
      }

      case 1: {
        LiveData liveData = (LiveData) result;
        if (fieldID == 0) {
          synchronized(this) {
            this.dirtyFlags |= 2;
            return true;
          }
        } else {
          return false;
        }
      }

      case 2: {
        LiveData liveData = (LiveData) result;
        if (fieldID == 0) {
          synchronized(this) {
            this.dirtyFlags |= 4;
            return true;
          }
        } else {
          return false;
        }
      }

      case 3: {
        LiveData liveData = (LiveData) result;
        if (fieldID == 0) {
          synchronized(this) {
            this.dirtyFlags |= 8;
            return true;
          }
        } else {
          return false;
        }
      }

    }
    return false;
  }

  @Override
  public void setModel(final FilterViewModel model) {
    this.model = model;
    synchronized(this) {
      // Bit 0x10 is in all four masks, so a new model rebuilds and re-registers every mapped
      // LiveData on the next pass.
      this.dirtyFlags |= 0x10;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x20 alone, which is enough because every mask includes it.
      this.dirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // the layout's one variable, the model
    if (variable instanceof FilterViewModel) {
      setModel((FilterViewModel) variable);
      return true;
    }
    // Reached for null and for any value that is not a FilterViewModel; variableId is never
    // checked, and the current model is left unchanged.
    return false;
  }
}
