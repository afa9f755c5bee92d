/*
 * On click, passes the tool's current selectedText to its onItemSelected callback. Nothing happens
 * while no callback is set.
 */
package app.reader.controls;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ActionCallbackClickListener implements View.OnClickListener {
    public final BottomSelectionTool owner;
    public ActionCallbackClickListener(BottomSelectionTool owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        BottomSelectionTool tool = this.owner;

        // The callback is read at click time, so one assigned after construction still takes
        // effect.
        Function1 action = tool.onItemSelected;
        if (action != null) {
            action.invoke(tool.selectedText);
        }

    }
}
