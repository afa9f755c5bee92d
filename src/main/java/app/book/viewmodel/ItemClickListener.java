/*
 * Binds one PartWrapper to a click: each click passes that item to the supplied action, so one
 * action can serve every row with its own item.
 */
package app.book.viewmodel;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Listener for bottom sheet item clicks
    public final class ItemClickListener implements View.OnClickListener {
        private final Function1<PartWrapper, Unit> clickAction;
        private final PartWrapper item;

        public ItemClickListener(Function1<PartWrapper, Unit> clickAction, PartWrapper item) {
            this.clickAction = clickAction;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            clickAction.invoke(item);
        }
    }
