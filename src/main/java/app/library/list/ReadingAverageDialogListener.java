/*
 * Applies the reading-average period picked in the dialog. The chosen index selects a chart
 * interval, which is passed to the chart item's range-change callback. Its resolved label is then
 * written onto the label, and the average time is rebound on the item view.
 */
package app.library.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ReadingAverageDialogListener implements DialogInterface.OnClickListener {
    public final ReadingChartItem owner;
    public final TextView label;
    public final View itemView;

    public ReadingAverageDialogListener(ReadingChartItem owner, TextView label, View view) {
        this.owner = owner;
        this.label = label;
        this.itemView = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReadingChartItem this$0 = this.owner;
        TextView label = this.label;
        View itemView = this.itemView;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(itemView, "$itemView");
        ReadingChartItem.ChartInterval.values();
        // Only indexes 0 and 1 are acted on. Index i maps to the i-th declared ChartInterval, so
        // the order of the dialog entries must match the enum's declared order.
        if (i < 2) {
            this$0.getChangeStatsRange().invoke(ReadingChartItem.ChartInterval.values()[i]);
            ReadingChartItem.ChartInterval chartInterval = ReadingChartItem.ChartInterval.values()[i];
            Context context = label.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            label.setText(chartInterval.resolveLabel(context));
            this$0.bindAverageTime(itemView);
        }
    }
}
