/*
 * Shows footnote text in a popup anchored below the tapped view, or closes the popup if it is
 * already showing. One FootnotePopup instance is kept in FootnotePopup.currentPopup and reused
 * across taps. The view model is handed to it, and its offsets come from the view model's
 * selectedIndex and savedPosition.
 */
package app.book.viewmodel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.reader.FootnotePopup
import com.ketabonline.R

class ShowFootnoteLambda(private val host: ReaderFragment) : Function2<String, View, Unit> {

    override fun invoke(text: String, it: View) {
        val activity = host.activity
        // Nothing is shown when the fragment is detached or its activity is finishing.
        if (activity == null || activity.isFinishing) return

        // Without a root view there is no container to build the popup in.
        val container = host.view as ViewGroup? ?: return

        host.context?.let { context ->
            FootnotePopup.viewModel = host.viewModel

            if (FootnotePopup.currentPopup == null) {
                FootnotePopup.currentPopup = FootnotePopup(context, container)
            }

            FootnotePopup.currentPopup?.apply {
                isOutsideTouchable = true
                setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_footnote))
                // The text is replaced on every tap, even when that tap then closes the popup.
                contentView.findViewById<TextView>(R.id.tv_footnote).text = text
            }

            // The cast holds because currentPopup was filled above when it was null.
            val popup = FootnotePopup.currentPopup as FootnotePopup

            // A second tap closes the open popup
            if (popup.isShowing) {
                popup.dismiss()
            } else {
                // The vertical offset is savedPosition plus 16; e.g. a savedPosition of 40 gives
                // 56.
                popup.showAsDropDown(
                    it,
                    host.viewModel.selectedIndex,
                    host.viewModel.savedPosition + 16
                )
            }
        }
    }
}
