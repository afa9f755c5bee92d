/*
 * On click, passes the soft blue color resource id to the owning BottomSelectionTool's
 * onColorSelected; the clicked view is unused.
 */
package app.reader.controls;

import android.view.View;

import com.ketabonline.R;

public final class SoftBlueClickListener implements View.OnClickListener {
    public final BottomSelectionTool owner;
    public SoftBlueClickListener(BottomSelectionTool owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        BottomSelectionTool tool = this.owner;

        tool.onColorSelected(R.color.soft_blue);
    }
}
