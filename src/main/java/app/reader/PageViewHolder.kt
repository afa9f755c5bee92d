/*
 * Keeps a page's item view together with the context, selection tool and callbacks that page
 * binding uses for span colors, note and footnote taps and text selection; tag labels its log
 * entries.
 */
package app.reader

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.reader.controls.BottomSelectionTool
import app.reader.model.Note

/**
 * Class  PageViewHolder.
 */
 class PageViewHolder(
    val context: Context,
    itemView: View,
    val selectionTool: BottomSelectionTool,
    val onNoteClick: (Note) -> Unit,
    val onPopupPosition: (x: Int, y: Int) -> Unit,
    val onFootnoteClick: (String, View) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    val tag = "PageViewHolder"
}
