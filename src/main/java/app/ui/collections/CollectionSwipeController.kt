/*
 * Supplies the buttons that SwipeActionCallback reveals on collection rows: a left swipe gets edit
 * and delete, and a right swipe gets none. Each button's listener receives this controller, which
 * gives it access to collections and the editAction and deleteAction lambdas held here. Because
 * collections is a var, callers can swap in a new list without rebuilding the controller.
 */
package app.ui.collections

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.BookCollection
import app.swipe.SwipeActionCallback
import app.swipe.SwipeButton
import com.ketabonline.R

class CollectionSwipeController(
    val context: Context,
    var collections: List<BookCollection>,
    val editAction: (BookCollection) -> Unit,
    val deleteAction: (BookCollection) -> Unit,
    recyclerView: RecyclerView
) : SwipeActionCallback(context, recyclerView) {
    override fun addLeftButtons(
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<SwipeButton?>
    ) {
        // Edit is added before delete, so it comes first in the list handed back.
        list.add(SwipeButton(
            context,
            context.getString(
                R.string.swipe_action_edit
            ),
            ContextCompat.getColor(
                context,
                R.color.blue_with_a_hint_of_purple
            ),
            CollectionItemClickListener(this)
        ))
        list.add(
            SwipeButton(
                context,
                context.getString(
                    R.string.swipe_action_delete
                ),
                ContextCompat.getColor(
                    context,
                    R.color.pale_red
                ),
                CollectionItemLongClickListener(this)
            )
        )
    }

    override fun addRightButtons(
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<SwipeButton?>
    ) {
    }
}
