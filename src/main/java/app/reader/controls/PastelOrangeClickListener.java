/*
 * On click, passes the pastel orange color resource id to the owning BottomSelectionTool's
 * onColorSelected; the clicked view is unused.
 */
package app.reader.controls;

import android.view.View;

import com.ketabonline.R;

public final class PastelOrangeClickListener implements View.OnClickListener {
    public final BottomSelectionTool owner;
    public PastelOrangeClickListener(BottomSelectionTool owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        BottomSelectionTool tool = this.owner;

        tool.onColorSelected(R.color.pastel_orange);
    }
}
