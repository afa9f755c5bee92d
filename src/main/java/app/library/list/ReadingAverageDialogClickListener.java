/*
 * Opens a two-choice dialog of week and month averages when clicked, built with the label's
 * context. The picked index goes to a ReadingAverageDialogListener that shares the same chart
 * item, label and item view. That listener can then update the label text and rebind the average
 * time for the choice.
 */
package app.library.list;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class ReadingAverageDialogClickListener implements View.OnClickListener {
    public final TextView label;
    public final ReadingChartItem owner;
    public final View itemView;

    public ReadingAverageDialogClickListener(TextView label, ReadingChartItem owner, View view) {
        this.label = label;
        this.owner = owner;
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        TextView label = this.label;
        ReadingChartItem owner = this.owner;
        View itemView = this.itemView;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(itemView, "$itemView");
        AlertDialog.Builder alertButtonBuilder = new AlertDialog.Builder(label.getContext());
        // The order of these strings sets indexes 0 and 1, which the dialog listener maps to chart
        // intervals.
        String[] arr = new String[]{
                label.getContext().getString(R.string.reading_average_week),
                label.getContext().getString(R.string.reading_average_month)
        };
        DialogInterface.OnClickListener eventListener = new ReadingAverageDialogListener(owner, label, itemView);
        alertButtonBuilder.setItems(arr, eventListener);
        alertButtonBuilder.show();
    }
}
