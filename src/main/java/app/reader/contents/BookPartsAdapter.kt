/*
 * Renders each book part as a checkable row and marks the row at selectedIndex.
 */
package app.reader.contents

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.core.content.res.ResourcesCompat
import app.reader.model.Part
import app.ui.util.formatVolumeNumber
import com.ketabonline.R

/**
 * Adapter for book parts list.
 *
 */
class BookPartsAdapter(context: Context, private val parts: List<Part>, private val selectedIndex: Int) :
    ArrayAdapter<Part>(context, R.layout.book_content_parts_item, parts) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast needs the item layout's root to be a CheckedTextView; the base class also sets
        // the row's text, which is replaced below.
        val view = super.getView(position, convertView, parent) as CheckedTextView
        val chapterNumber = formatVolumeNumber(parts[position].title, view.context)

        view.text = chapterNumber
        // The check state and font are set on every call, so a recycled row that was once selected
        // goes back to regular.
        view.isChecked = position == selectedIndex
        view.typeface = ResourcesCompat.getFont(view.context, if (view.isChecked) R.font.dubai_bold else R.font.dubai_regular)

        return view
    }
}
