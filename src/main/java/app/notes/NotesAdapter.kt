/*
 * Shows a list of Annotation items in a RecyclerView, using one of two row layouts.
 * getItemViewType picks type 0 when content is present and 1 when it is null. onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder fills only the views that layout has.
 * Each holder carries the BookViewModel, and each bound row gets a NoteDeleteClickListener built
 * from its holder and item.
 */
package app.notes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.book.viewmodel.BookViewModel
import app.ui.util.formatVolumeNumber
import com.ketabonline.R
import kotlinx.android.synthetic.main.book_highlight_list_item.view.iv_color
import kotlinx.android.synthetic.main.book_highlight_list_item.view.tv_highlightContent
import kotlinx.android.synthetic.main.book_note_list_item.view.tv_note
import kotlinx.android.synthetic.main.book_note_list_item.view.tv_noteContent
import kotlinx.android.synthetic.main.book_note_list_item.view.tv_pageNumber

class NotesAdapter(private val viewModel: BookViewModel, val notesList: ArrayList<Annotation>) : RecyclerView.Adapter<NotesAdapter.NoteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        // Type 0 gets the note layout with tv_note and tv_noteContent, and any other type gets the
        // highlight layout, so binding must use the same type test.
        return NoteViewHolder(viewModel, LayoutInflater.from(parent.context).inflate(if(viewType == 0) R.layout.book_note_list_item else R.layout.book_highlight_list_item, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // Only a null content makes a highlight (type 1); any non-null content, even an empty
        // string, counts as a note (type 0).
        return if (notesList[position].content == null) 1 else 0
    }

    override fun getItemCount() = notesList.size

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val note = notesList[holder.adapterPosition]

        // 0 if Note, 1 if highlight
        if(getItemViewType(position) == 0) {
            holder.itemView.tv_noteContent.text = note.selectedText
            holder.itemView.tv_note.text = note.content
            holder.itemView.tv_pageNumber.text = holder.itemView.context.getString(R.string.part_name_pageNumber, formatVolumeNumber(note.partName, holder.itemView.context), note.pageNumber)
        } else {
            holder.itemView.tv_highlightContent.text = note.selectedText
            // Maps the stored color resource id to its matching background drawable; a null color
            // or any id not listed falls back to the purpley_two background.
            holder.itemView.iv_color.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, when(note.color) {
                R.color.soft_blue -> R.drawable.bg_color_soft_blue
                R.color.pastel_orange -> R.drawable.bg_color_pastel_orange
                R.color.kiwi_green -> R.drawable.bg_color_kiwi_green
                R.color.dark_peach -> R.drawable.bg_color_dark_peach
                R.color.tomato -> R.drawable.bg_color_tomato
                R.color.butterscotch -> R.drawable.bg_color_butter_scotch
                else -> R.drawable.bg_color_purpley_two
            }))
            holder.itemView.tv_pageNumber.text = holder.itemView.context.getString(R.string.part_name_pageNumber, formatVolumeNumber(note.partName, holder.itemView.context), note.pageNumber)
        }
        // The listener is built from this holder and item, and it replaces the previous listener
        // whenever the row is rebound.
        holder.itemView.setOnClickListener(NoteDeleteClickListener(holder, note))
    }

    class NoteViewHolder(val viewModel: BookViewModel, itemView: View) : RecyclerView.ViewHolder(itemView)

}
