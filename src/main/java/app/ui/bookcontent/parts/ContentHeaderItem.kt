/*
 * A Groupie row for a top-level entry of the book's table of contents. It shows a title and an
 * optional volume and page label, with no indentation and no row click. It keeps the
 * ExpandableGroup that Groupie hands it and uses that group's isExpanded state to pick the expand
 * icon. Clicks on the icon go to SelectClickListener with the item and its binding, and the
 * binding is built by hand with findViewById.
 */
package app.ui.bookcontent.parts

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ContentHeaderBinding
import app.ui.util.formatVolumeNumber
import com.ketabonline.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem

class ContentHeaderItem(
        val title: String,
        val pageNumber: Int,
        val partName: String,
        val pageId: Long,
        val hasChildren: Boolean
) : BindableItem<ContentHeaderBinding>(), ExpandableItem {

    /**
     * Set by Groupie when this item heads an ExpandableGroup; it is null otherwise, which the icon
     * treats as collapsed.
     */
    private var onToggleListener: ExpandableGroup? = null

    /** The group this item heads, for the click listeners. */
    val expandableGroup: ExpandableGroup? get() = onToggleListener

    /**
     * Called by the click listener after a toggle, so the icon matches the new expansion state.
     */
    fun updateView(viewBinding: ContentHeaderBinding) = updateExpandIcon(viewBinding)

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.onToggleListener = onToggleListener
    }
    override fun getLayout(): Int {
        return R.layout.book_content_header_list_item

    }

    override fun bind(viewBinding: ContentHeaderBinding, position: Int) {
        // Logs the part name and hasChildren at error level on every bind.
        Log.e("partNamess", partName)
        Log.e("hasChildren", hasChildren.toString())
        viewBinding.apply {
            subtitleView.text = title
            // The label is empty when pageNumber is 0 or below; otherwise it holds the
            // volume-formatted part name and the page number.
            titleView.text = pageNumber.takeIf { it > 0 }?.run {
                root.context.getString(
                        R.string.part_name_pageNumber,
                        partName.formatVolumeNumber(root.context),
                        pageNumber
                )
            } ?: ""
            // The icon state is set on every bind, since a recycled view may still show another
            // header's state.
            updateExpandIcon(viewBinding)
            // Only the icon reacts to clicks; the listener gets the binding so it can redraw this
            // same row.
            icon.setOnClickListener(SelectClickListener(this@ContentHeaderItem, viewBinding))
        }
    }

    // Looks up every view of the layout and fails with the id of the first missing one
    override fun initializeViewBinding(view: View): ContentHeaderBinding {
        // Each lookup first records its id, so the exception reports exactly the first view that
        // was missing.
        var missingId = R.id.iv_expandCollapse
        val icon = view.findViewById<ImageView>(R.id.iv_expandCollapse)
        if (icon != null) {
            missingId = R.id.separator
            val separator = view.findViewById<View>(R.id.separator)
            if (separator != null) {
                missingId = R.id.tv_contentCountHeader
                val titleView = view.findViewById<TextView>(R.id.tv_contentCountHeader)
                if (titleView != null) {
                    missingId = R.id.tv_contentTitleHeader
                    val subtitleView = view.findViewById<TextView>(R.id.tv_contentTitleHeader)
                    if (subtitleView != null) {
                        return ContentHeaderBinding(
                                view as ConstraintLayout,
                                icon,
                                separator,
                                titleView,
                                subtitleView
                        )
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * INVISIBLE keeps the icon's space for headers without children, so the text lines up across
     * rows.
     */
    private fun updateExpandIcon(viewBinding: ContentHeaderBinding) {
        (if (hasChildren) View.VISIBLE else View.INVISIBLE).also { viewBinding.icon.visibility = it }
        // drawable resource ids for the expanded and the collapsed state
        viewBinding.icon.setImageResource(
                if (onToggleListener?.isExpanded == true)
                    2131231012
                else
                    2131231030
        )
    }
}
