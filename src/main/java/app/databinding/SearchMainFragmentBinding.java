/*
 * Holds the views of the search screen's layout and wires its taps and switch to a
 * SearchViewModel. The constructor looks the views up by id, hands most of them to the
 * ScrollContentBinding superclass, then exposes the same objects under search-specific names.
 * setViewModel is the only way the view model arrives: setVariable accepts no id and the
 * generated-binding hooks do nothing, so nothing is re-bound after it runs.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.reader.model.FilterScope;
import app.search2.SearchViewModel;
import app.ui.binding.IncludedBinding;
import app.ui.binding.ScrollContentBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ketabonline.R;

/**
 * Binding of search_main_fragment, written by hand in the shape of the generated one. The views
 * are also reached under the names of ScrollContentBinding, which the screen's observers use.
 * The layout's click expressions are set in setViewModel: the two filter labels open the filter
 * panel on their scope, the within-books switch keeps the view model's contents mode.
 */
public class SearchMainFragmentBinding extends ScrollContentBinding {

  public final EditText etSearch;

  public final RecyclerView rvSearchResults;

  public final TextView resultsHeader;

  public final NestedScrollView recentSearchesContainer;

  public final TextView tvSelectedCategories;

  public final TextView tvSelectedAuthors;

  public final SavedSearchesLayoutBinding savedSearchesLayout;

  public SearchMainFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Views are passed to the superclass by position. A missing id yields null rather than an
    // exception, and the explicit nulls leave those superclass slots empty.
    super(bindingComponent, root, 0, (AppBarLayout) root.findViewById(R.id.appBarLayout),
        (EditText) root.findViewById(R.id.et_search), (NestedScrollView) root.findViewById(R.id.recentSearchesContainer),
        null, null, (ProgressBar) root.findViewById(R.id.progressBar), (RecyclerView) root.findViewById(R.id.rv_searchResults),
        (FrameLayout) root.findViewById(R.id.frameContainer), null, null,
        new IncludedBinding(root.findViewById(R.id.searchToolbar)),
        (SwitchCompat) root.findViewById(R.id.switch_searchWithinBooksText), (TextView) root.findViewById(R.id.resultsHeader), null);
    // These read fields the superclass constructor has just set, so they point at the same view
    // objects rather than new lookups.
    this.etSearch = searchField;
    this.rvSearchResults = recyclerView;
    this.resultsHeader = subtitleView;
    this.recentSearchesContainer = scrollView;
    this.tvSelectedCategories = root.findViewById(R.id.tv_selectedCategories);
    this.tvSelectedAuthors = root.findViewById(R.id.tv_selectedAuthors);
    // The included row's binding is built from its root view, so the layout must contain
    // savedSearchesLayout or the row's constructor is handed null.
    this.savedSearchesLayout = new SavedSearchesLayoutBinding(root.findViewById(R.id.savedSearchesLayout));
    root.setTag(R.id.dataBinding, this);
  }

  public static SearchMainFragmentBinding bind(View view) {
    return new SearchMainFragmentBinding(null, view);
  }

  @Override
  public void setViewModel(final SearchViewModel viewModel) {
    // The listeners capture the parameter, and setting them again replaces the earlier ones, so a
    // later call rewires every control to the new view model.
    this.viewModel = viewModel;
    // A tap on the authors label, for example, sets selectedTab to AUTHORS and then sets the
    // panel-open value to true.
    tvSelectedCategories.setOnClickListener(v -> openPanel(viewModel, FilterScope.CATEGORIES));
    tvSelectedAuthors.setOnClickListener(v -> openPanel(viewModel, FilterScope.AUTHORS));
    // the within-books switch (library search): two-way with the view model's contents mode
    toggle.setChecked(viewModel.isContentsMode());
    // The listener is attached after setChecked, so on a first call, copying the current mode into
    // the switch does not echo back into setContentsMode.
    toggle.setOnCheckedChangeListener((v, checked) -> viewModel.setContentsMode(checked));
  }

  private static void openPanel(SearchViewModel viewModel, FilterScope scope) {
    if (viewModel == null) return;
    viewModel.selectedTab = scope;
    viewModel.getSearchPanelOpen().setValue(Boolean.TRUE);
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The included saved-searches row. */
  public static class SavedSearchesLayoutBinding extends IncludedBinding {

    public final TextView savedSearchesButton;

    public SavedSearchesLayoutBinding(View root) {
      super(root);
      this.savedSearchesButton = root.findViewById(R.id.savedSearchesButton);
    }
  }
}
