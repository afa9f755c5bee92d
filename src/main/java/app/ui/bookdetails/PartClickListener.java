/*
 * Click handler that passes the part it was bound to into a caller-supplied action. The same
 * action can therefore serve many views, each bound to its own part. The clicked view itself is
 * not passed on.
 */
package app.ui.bookdetails;

import android.view.View;

import app.reader.model.Part;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PartClickListener implements View.OnClickListener {

    public final Function1<? super Part, Unit> itemClickAction;

    public final Part part;

    public PartClickListener(Function1<? super Part, Unit> itemClickAction, Part part) {
        this.itemClickAction = itemClickAction;
        this.part = part;
    }

    @Override
    public final void onClick(View view) {

        Function1<? super Part, Unit> itemClickAction = this.itemClickAction;
        final Part part = this.part;
        itemClickAction.invoke(part);
    }
}
