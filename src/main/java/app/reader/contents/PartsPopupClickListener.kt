/*
 * Opens and closes a drop-down list of book parts anchored to the clicked view. The popup is built
 * once, with its adapter and item listener, and cached in the fragment's partsPopup. Later clicks
 * reuse it and only toggle its visibility.
 */
package app.reader.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ListView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.reader.model.Part
import com.ketabonline.R

class PartsPopupClickListener(
    val fragment: BookContentMenuFragment,
    val bookParts: List<Part>
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Nothing is built or shown once the fragment has no activity or its activity is
        // finishing.
        if (fragment.activity == null || fragment.activity!!.isFinishing) {
            return
        }

        var popup: PopupWindow? = fragment.partsPopup
        if (popup == null) {
            // Init popup window.
            popup = PopupWindow(v.width, WRAP_CONTENT)
            popup.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    v.context,
                    R.drawable.bg_book_content_part_list
                )
            )
            popup.isOutsideTouchable = true

            // Init popup window content.
            val inflater = LayoutInflater.from(v.context)
            val popupContent = inflater.inflate(
                R.layout.book_content_parts_list,
                null,
                false
            ) as ListView

            // Initial selected item index: the part whose id equals the current page's part id.
            val viewModel = fragment.menuViewModel
            val pages = viewModel.bookPages.value
            // Example: current page 5, pages[5].partId 12, part ids 10, 12, 15 give index 1. A
            // missing page list, page index or parts list falls back to 0. A part id that is not
            // found gives -1, so no row is checked. The index is fixed when the popup is first
            // built.
            val selectedIndex = if (pages != null) {
                val currentPage = viewModel.currentPageIndex.value
                var partIndex: Int? = null
                if (currentPage != null) {
                    // currentPage must be a valid index into pages, or this lookup throws.
                    val partId = pages[currentPage].partId
                    partIndex = viewModel.bookPartsList.value?.indexOfFirst { it.id == partId }
                }
                partIndex ?: 0
            } else {
                0
            }
            popupContent.adapter = BookPartsAdapter(v.context, bookParts, selectedIndex)
            // Add callback on item click.
            popupContent.onItemClickListener = BookPartClickListener(fragment, bookParts)
            // Setting popup content.
            popup.contentView = popupContent

            fragment.partsPopup = popup
        }

        // Showing/hiding the popup.
        if (popup.isShowing) {
            popup.dismiss()
        } else {
            // A y offset of minus the anchor's height lifts the popup from below the anchor to its
            // top, so it covers the anchor: a 48 px anchor moves it up 48 px.
            popup.showAsDropDown(v, 0, -v.height)
        }

        // Disable exit animation when popup dismissing.
        popup.animationStyle = 0
    }
}
