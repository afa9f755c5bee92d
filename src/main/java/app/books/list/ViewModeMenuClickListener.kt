/*
 * Opens the view mode popup below the tapped view. It highlights the icon of the active mode, and
 * each icon gets a listener that closes the popup and sets that mode on the view model.
 */
package app.books.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.ketabonline.R

class ViewModeMenuClickListener(private val fragment: BooksFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The listener does nothing if the fragment has no view, no context or no activity, which
        // happens when it is not attached.
        val parent = fragment.view as ViewGroup? ?: return
        val context = fragment.context ?: return
        val activity = fragment.activity ?: return
        // A popup is not shown over a finishing activity.
        if (activity.isFinishing.not()) {
            val viewModel = fragment.viewModel
            val popup = ViewModePopup(context, parent)
            // Outside touches close the popup. The background drawable is set so the popup can
            // receive them.
            popup.isOutsideTouchable = true
            popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_viewmode_popup))

            val compactView = popup.contentView.findViewById<ImageView>(R.id.iv_compactListView)
            compactView.background = ContextCompat.getDrawable(context,
                if (viewModel.isViewType(BookViewMode.COMPACT)) R.drawable.bg_view_type_icon_active else R.drawable.bg_view_type_icon)
            compactView.setOnClickListener(CompactModeClickListener(popup, viewModel))

            val defaultView = popup.contentView.findViewById<ImageView>(R.id.iv_defaultListView)
            defaultView.background = ContextCompat.getDrawable(context,
                if (viewModel.isViewType(BookViewMode.DEFAULT)) R.drawable.bg_view_type_icon_active else R.drawable.bg_view_type_icon)
            defaultView.setOnClickListener(DefaultModeClickListener(popup, viewModel))

            val gridView = popup.contentView.findViewById<ImageView>(R.id.iv_gridView)
            gridView.background = ContextCompat.getDrawable(context,
                if (!viewModel.isViewType(BookViewMode.GRID)) R.drawable.bg_view_type_icon else R.drawable.bg_view_type_icon_active)
            gridView.setOnClickListener(GridModeClickListener(popup, viewModel))

            popup.showAsDropDown(v)
        }
    }
}
