/*
 * On long click, shows the tool's palette if it exists; the value 0 is View.VISIBLE.
 */
package app.reader.controls;

import android.view.View;

public final class ShowViewLongClickListener implements View.OnLongClickListener {
    public final BottomSelectionTool owner;

    public ShowViewLongClickListener(BottomSelectionTool owner){
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View it) {
        BottomSelectionTool tool = this.owner;

        View palette = tool.palette;
        if (palette != null) {
            palette.setVisibility(0);
        }

        // Returning true marks the long click as consumed, even when there is no palette.
        return true;
    }
}
