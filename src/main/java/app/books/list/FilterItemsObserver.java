package app.books.list;

import android.content.Context;

import java.util.List;
import java.util.Objects;

import app.sync.FilterItem;

import app.ui.util.AppExtensionsKt;

/**
 * Shows the current filter items as a toast, one line per item under a header.
 */
public final class FilterItemsObserver implements t.q.c0_2 {

  public final BooksFragment fragment;

  public FilterItemsObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void d(Object it) {
    BooksFragment fragment = this.fragment;
    List<FilterItem> items = (List<FilterItem>) it;
    BooksFragment.Companion companion = BooksFragment.Companion;
    l.z.c.j.e(fragment, "this$0");
    StringBuilder message = new StringBuilder();
    message.append("filter items:\n");
    l.z.c.j.d(items, "it");

    // An empty list still shows the header alone. A null item throws before any toast appears.
    for (FilterItem filterItem : items) {
      Objects.requireNonNull(filterItem);
      message.append("- null_null_null \n");
    }

    Context context = fragment.p();
    String text = message.toString();
    l.z.c.j.d(text, "message.toString()");
    AppExtensionsKt.showToast(context, text);
  }
}
