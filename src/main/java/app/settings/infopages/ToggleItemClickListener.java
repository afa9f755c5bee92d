/*
 * Toggles one question-and-answer item between expanded and collapsed and asks the adapter to
 * redraw that row.
 */
package app.settings.infopages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.model.info.QuestionAnswer;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleItemClickListener implements View.OnClickListener {
  public final QuestionAnswer item;
  public final FaqAdapter adapter;
  /**
   * Adapter position captured when the listener was created; it must still match the item for the
   * right row to be redrawn.
   */
  public final int position;

  public ToggleItemClickListener(QuestionAnswer item, FaqAdapter adapter, int position) {
    this.item = item;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
      QuestionAnswer item = this.item;
      RecyclerView.Adapter adapter = this.adapter;
      int position = this.position;
      Intrinsics.checkNotNullParameter(item, "$this_apply");
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      item.setExpanded(!item.isExpanded());
      // notifyItemChanged rebinds only this row, so the new expanded state appears without
      // refreshing the whole list.
      adapter.notifyItemChanged(position);
  }
}
