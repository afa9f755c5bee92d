/*
 * Declares the data-binding base for a filter list screen: an app bar, a checkbox, a text field, a
 * loading progress bar, a list and a toolbar, driven by a FilterViewModel. ToolbarListBindingImpl
 * supplies the view references through this constructor and implements setModel, which stores the
 * model and marks it dirty for the next binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.filter.FilterViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarListBinding extends ViewDataBinding  {

  /**
   * Read by the subclass during each binding pass; assign it through setModel so that a rebind is
   * scheduled.
   */
  public FilterViewModel model;

  public final AppBarLayout appBarLayout;

  public final AppCompatCheckBox checkBox;

  public final EditText editText;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public ToolbarListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, AppCompatCheckBox checkBox, EditText editText,
      ContentLoadingProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.checkBox = checkBox;
    this.editText = editText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setModel(FilterViewModel model);
}
