/*
 * Toggles the chart area inside the captured view on each click: visible becomes gone, and gone or
 * invisible becomes visible.
 */
package app.library.list;

import android.view.View;
import android.widget.FrameLayout;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChartToggleListener implements View.OnClickListener {
    public final View view;

    public ChartToggleListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        View $this_apply = this.view;
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        // The chart is looked up in the captured view rather than the clicked one and must be
        // present there.
        FrameLayout chartView = (FrameLayout) $this_apply.findViewById(R.id.chartView);
        chartView.setVisibility(chartView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
