package app.ui.binding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of search_results_book_header_item, whose root is the book's title line.
 */
public final class BookHeaderItemBinding implements ViewBinding {

  public final TextView subtitleView;

  private BookHeaderItemBinding(TextView subtitleView) {
    this.subtitleView = subtitleView;
  }

  @Override
  public TextView getRoot() {
    return subtitleView;
  }

  public static BookHeaderItemBinding bind(TextView rootView) {
    return new BookHeaderItemBinding(rootView);
  }
}
