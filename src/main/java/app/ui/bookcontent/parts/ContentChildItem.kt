/*
 * A Groupie row for a nested table-of-contents entry. It is indented by its level and shows a
 * title plus an optional volume and page label. As an ExpandableItem, it keeps the ExpandableGroup
 * that Groupie hands it, so its expand icon can follow that group's isExpanded state. A row click
 * goes to CallbackClickListener and an icon click to ApplyClickListener, which also gets the
 * binding so the icon can be redrawn. The binding is built by hand from findViewById lookups
 * instead of a generated inflate.
 */
package app.ui.bookcontent.parts

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ContentChildBinding
import app.ui.util.dpToPx
import app.ui.util.formatVolumeNumber
import com.ketabonline.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem

class ContentChildItem(
    val title: String,
    val pageNumber: Int,
    pageId: Long,
    val partName: String,
    val level: Int,
    val hasChildren: Boolean,
    val itemClickListener: () -> Unit
) : BindableItem<ContentChildBinding>(), ExpandableItem {

    /**
     * Set through setExpandableGroup when this item heads a group; it stays null for an item that
     * is added as a plain leaf.
     */
    private var onToggleListener: ExpandableGroup? = null


    /** The group this item heads, for the click listeners. */
    val expandableGroup: ExpandableGroup? get() = onToggleListener

    /**
     * Lets the click listeners redraw the icon after a toggle without binding the whole row again.
     */
    fun updateView(viewBinding: ContentChildBinding) = updateExpandIcon(viewBinding)

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.onToggleListener = onToggleListener
    }

    override fun getLayout(): Int {
        return R.layout.book_content_child_list_item
    }

    override fun bind(viewBinding: ContentChildBinding, position: Int) {
        viewBinding.apply {
            val params = spacer.layoutParams as ConstraintLayout.LayoutParams
            // The indent grows by 16dp per level, so level 2 gives a 32dp start margin, converted
            // to pixels for this screen.
            params.marginStart = dpToPx(level * 16, spacer.context)
            // Assigning the params back makes the spacer take the new margin; only changing the
            // fields would not trigger a new layout.
            spacer.layoutParams = params
            subtitleView.text = title
            // A page number of 0 or less leaves the label empty; page 12 shows the formatted part
            // name and 12.
            titleView.text = pageNumber.takeIf { it > 0 }?.run {
                titleView.context.getString(
                    R.string.part_name_pageNumber,
                    partName.formatVolumeNumber(titleView.context),
                    pageNumber
                )
            } ?: ""
            // Listeners are set again on every bind because recycled views may still hold another
            // item's listeners.
            root.setOnClickListener(CallbackClickListener(this@ContentChildItem))
            updateExpandIcon(viewBinding)
            icon.setOnClickListener(ApplyClickListener(this@ContentChildItem, viewBinding))
        }
    }

    // Looks up every view of the layout and fails with the id of the first missing one
    override fun initializeViewBinding(view: View): ContentChildBinding {
        // missingId always holds the id of the lookup in progress, so the exception below names
        // the first view that was not found.
        var missingId = R.id.iv_expandCollapse
        val icon = view.findViewById<ImageView>(R.id.iv_expandCollapse)
        if (icon != null) {
            missingId = R.id.separator
            val separator = view.findViewById<View>(R.id.separator)
            if (separator != null) {
                missingId = R.id.space_startMargin
                val spacer = view.findViewById<Space>(R.id.space_startMargin)
                if (spacer != null) {
                    missingId = R.id.tv_contentCountChild
                    val titleView = view.findViewById<TextView>(R.id.tv_contentCountChild)
                    if (titleView != null) {
                        missingId = R.id.tv_contentTitleChild
                        val subtitleView = view.findViewById<TextView>(R.id.tv_contentTitleChild)
                        if (subtitleView != null) {
                            return ContentChildBinding(
                                view as ConstraintLayout,
                                icon,
                                separator,
                                spacer,
                                titleView,
                                subtitleView
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * A leaf keeps its icon slot as INVISIBLE rather than GONE, so titles stay aligned, and an
     * item with no group shows the collapsed image.
     */
    private fun updateExpandIcon(viewBinding: ContentChildBinding) {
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
