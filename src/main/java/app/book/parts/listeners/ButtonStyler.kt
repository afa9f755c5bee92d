/*
 * Styles a book action button from a BookStatus by choosing the text, text colour and background
 * drawable for each download state. The in-progress states disable the button and can show a
 * percentage, while the other handled states leave it enabled.
 */
package app.book.parts.listeners

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.reader.model.BookStatus
import app.reader.model.DownloadState
import com.ketabonline.R

object ButtonStyler {

    fun applyStatus(textView: TextView, status: BookStatus) {
        // This reset comes first because only the in-progress branches disable the view; without
        // it, a view disabled for one state would stay disabled after switching to another.
        textView.isEnabled = true
        when (status.downloaded) {
            DownloadState.DOWNLOAD_REQUIRED -> {
                textView.text = textView.context.getString(R.string.download)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.blue_with_a_hint_of_purple))
                textView.background = ContextCompat.getDrawable(textView.context, R.drawable.bg_books_button_download)
            }
            DownloadState.UPDATE_REQUIRED -> {
                textView.text = textView.context.getString(R.string.update)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
                textView.background = ContextCompat.getDrawable(textView.context, R.drawable.bg_books_button_update)
            }
            DownloadState.DOWNLOADING -> {
                textView.isEnabled = false
                val progress = status.progress
                // A positive progress is formatted into the string resource, so 42 becomes "42%";
                // zero or less falls back to the plain downloading label.
                textView.text = when (progress > 0) {
                    true -> textView.context.getString(R.string.downloading_progress, "$progress%")
                    false -> textView.context.getString(R.string.downloading)
                }
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.bluey_grey))
                textView.background = ContextCompat.getDrawable(textView.context, R.drawable.bg_books_button_loading)
            }
            // Same look as downloading, but with the installing labels.
            DownloadState.INSTALLING -> {
                textView.isEnabled = false
                val progress = status.progress
                textView.text = when (progress > 0) {
                    true -> textView.context.getString(R.string.installing_progress, "$progress%")
                    false -> textView.context.getString(R.string.installing)
                }
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.bluey_grey))
                textView.background = ContextCompat.getDrawable(textView.context, R.drawable.bg_books_button_loading)
            }
            DownloadState.READY -> {
                textView.text = textView.context.getString(R.string.read)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
                textView.background = ContextCompat.getDrawable(textView.context, R.drawable.bg_books_button_read)
            }
            // A locally deleted book is offered for download again, with the same text, colour and
            // background as DOWNLOAD_REQUIRED.
            DownloadState.LOCAL_DELETE -> {
                textView.text = textView.context.getString(R.string.download)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.blue_with_a_hint_of_purple))
                textView.background = ContextCompat.getDrawable(textView.context, R.drawable.bg_books_button_download)
            }
        }
    }
}
