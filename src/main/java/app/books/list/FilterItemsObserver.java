/*
 * Shows a toast that lists the received filter items: a heading line, then one fixed text line per
 * item. The toast goes through the showToast extension using the fragment's context.
 */
package app.books.list;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.content.Context;

import java.util.List;
import java.util.Objects;

import app.sync.FilterItem;

import app.ui.util.AppExtensionsKt;

public final class FilterItemsObserver implements Observer {

  public final BooksFragment fragment;

  public FilterItemsObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    List<FilterItem> items = (List<FilterItem>) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    StringBuilder message = new StringBuilder();
    message.append("filter items:\n");
    // The list must be non-null; a null value throws here before any toast appears.
    Intrinsics.checkNotNullExpressionValue(items, "it");

    for (FilterItem filterItem : items) {
      // Each item must be non-null as well, or requireNonNull throws partway through building the
      // message.
      Objects.requireNonNull(filterItem);
      message.append("- null_null_null \n");
    }

    Context context = fragment.getContext();
    String text = message.toString();
    Intrinsics.checkNotNullExpressionValue(text, "message.toString()");
    AppExtensionsKt.showToast(context, text);
  }
}
