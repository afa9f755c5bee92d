/*
 * Holds the two text views of one page row in the content search results. bind finds both by id
 * under the given root. The constructor is private, so bind is the only way to build the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ketabonline.R;

/**
 * View binding of search_results_book_content_item: a page of a book in the content results.
 */
public final class SearchResultsBookContentItemBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView tvPageContent;

  public final TextView tvPageNumber;

  private SearchResultsBookContentItemBinding(LinearLayout rootView, TextView tvPageContent, TextView tvPageNumber) {
    this.rootView = rootView;
    this.tvPageContent = tvPageContent;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout or the cast throws. A missing id leaves its field null.
   */
  public static SearchResultsBookContentItemBinding bind(View rootView) {
    return new SearchResultsBookContentItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_pageContent), rootView.findViewById(R.id.tv_pageNumber));
  }
}
