/*
 * On click, hands the tool's start and end values to dismissCallback if one is set, then hides the
 * palette if it exists.
 */
package app.reader.controls;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class HideViewClickListener implements View.OnClickListener {
    public final BottomSelectionTool owner;
    public HideViewClickListener(BottomSelectionTool owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        BottomSelectionTool tool = this.owner;

        Function2 dismiss = tool.dismissCallback;
        if (dismiss != null) {
            dismiss.invoke(tool.start, tool.end);
        }

        View palette = tool.palette;
        if (palette != null) {
            // The value 8 is View.GONE, so the palette is hidden and takes no layout space.
            palette.setVisibility(8);
        }

    }
}
