/*
 * On each click, logs the request and shows a new SortBottomSheet through the fragment's parent
 * fragment manager, without a tag.
 */
package app.books.list;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.view.View;

import app.books.filter.SortBottomSheet;

public final class SortOptionsClickListener implements View.OnClickListener {

  public final BooksFragment fragment;

  public SortOptionsClickListener(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    BooksFragment fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Log.d("Books", "show sort options");
    // A fresh sheet is built for every click, so no sheet state carries over between showings.
    SortBottomSheet sortBottomSheet = new SortBottomSheet();
    sortBottomSheet.show(fragment.getParentFragmentManager(), (String) null);
  }
}
