/*
 * Shows an inflated footnote layout in a popup window and, when dismissed, resets the selection
 * index and saved position held in a shared view model.
 */
package app.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import app.book.viewmodel.BookViewModel
import com.ketabonline.R

/**
 * Popup window that shows a footnote.
 */
class FootnotePopup(context: Context, parent: ViewGroup) : PopupWindow(context) {
    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.footnote_popup, parent, false)
    }

    companion object {
        var currentPopup: FootnotePopup? = null
        /**
         * Must be assigned before any popup is dismissed, or reading it in dismiss throws.
         */
        lateinit var viewModel: BookViewModel
    }

    override fun dismiss() {
        viewModel.selectedIndex = 0
        viewModel.savedPosition = 0
        super.dismiss()
    }

}
