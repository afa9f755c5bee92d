/*
 * Declares the data-binding base for a screen with an app bar, a search field, scrolling content,
 * a progress bar, a list, a switch and two text views, tied to a SearchViewModel. The constructor
 * hands the binding component, root view and local field count to ViewDataBinding and keeps the
 * view references in final fields. A concrete subclass must implement setViewModel to store the
 * model and schedule a refresh of the bound views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search2.SearchViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ScrollContentBinding extends ViewDataBinding  {

  public SearchViewModel viewModel;

  public final AppBarLayout appBarLayout;

  public final EditText searchField;

  public final NestedScrollView scrollView;

  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final FrameLayout frameContainer;

  public final IncludedBinding appbar;

  public final SwitchCompat toggle;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers; it
   * must cover every slot number the subclass passes to its registration calls.
   */
  public ScrollContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, EditText searchField, NestedScrollView scrollView,
      LinearLayout leftContainer, LinearLayout rightContainer, ProgressBar progressBar, RecyclerView recyclerView,
      FrameLayout frameContainer, FrameLayout secondFrame, LinearLayout innerLayout, IncludedBinding appbar,
      SwitchCompat toggle, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.searchField = searchField;
    this.scrollView = scrollView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.frameContainer = frameContainer;
    this.appbar = appbar;
    this.toggle = toggle;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(SearchViewModel viewModel);
}
