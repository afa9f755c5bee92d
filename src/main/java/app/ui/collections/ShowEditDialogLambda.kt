/*
 * Callback that opens the rename dialog for a collection. It first redraws every row of the list
 * when an adapter is set. Then it shows an EditCollectionDialog bound to the fragment's view
 * model, but only if the fragment still has a context.
 */
package app.ui.collections

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.BookCollection

class ShowEditDialogLambda(
    val recyclerView: RecyclerView,
    val fragment: CollectionsFragment
) : (BookCollection) -> Unit {
    override fun invoke(collection: BookCollection) {
        if (recyclerView.adapter != null) recyclerView.adapter!!.notifyDataSetChanged()
        val context: Context? = fragment.context
        context?.run {
            EditCollectionDialog(
                collection, fragment.myCollectionsViewModel, context
            ).show()
        }

    }
}
