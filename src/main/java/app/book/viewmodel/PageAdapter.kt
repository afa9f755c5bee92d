/*
 * Binds a paged list of book pages to recycled page views. Each bind resets scrolling and applies
 * the current text size, color, typeface and background, then launches a coroutine that fills in
 * the page text. Style and selection values are public mutable fields read at bind time, so a
 * change shows only as views are rebound. Per-page notes and highlights sit in static maps shared
 * by every instance, and each holder tracks one bind job, which is cancelled when the holder is
 * bound again.
 */
package app.book.viewmodel

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.reader.PageBindCoroutine
import app.reader.PageTouchListener
import app.reader.PageViewHolder
import app.reader.controls.BottomSelectionTool
import app.reader.model.Highlight
import app.reader.model.Note
import app.reader.model.Page
import com.ketabonline.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import my.gardatra.grandlibrary.app.text.BookTextView

class PageAdapter(
    private val context: Context,
    @JvmField val selectionTool: BottomSelectionTool,
    @JvmField var highlightEnabled: Boolean,
    private val noteClickAction: (Note) -> Unit,
    private val popupPositionAction: (Int, Int) -> Unit,
    private val footnoteClickAction: (String, View) -> Unit,

    @JvmField var typeface: Typeface?,
    @JvmField var textSize: Float,
    @JvmField var backgroundColor: Int,
    @JvmField var textColor: Int
) :
    PagedListAdapter<Page, PageViewHolder>(diffCallback) {

    @JvmField var selectedText: String? = null

    /**
     * Latest bind coroutine per view holder, kept so a recycled holder's stale bind can be
     * cancelled before a new one starts.
     */
    private val bindJobs = HashMap<PageViewHolder, Job>()

    /** The page at [position], null while it is a placeholder. */
    fun pageAt(position: Int): Page? = getItem(position)

    companion object {
        @JvmField val pageBookmarks = HashMap<Long, List<Highlight>>()
        // Notes per page id; PopupPositionCalculator counts entries here to shift selection
        // offsets back.
        @JvmField val pageNotes = HashMap<Long, List<Note>>()

        // Items match by id, and a matching page is redrawn only when its whole value differs
        // under equals.
        private val diffCallback = object : DiffUtil.ItemCallback<Page>() {
            override fun areContentsTheSame(oldItem: Page, newItem: Page) = oldItem == newItem

            override fun areItemsTheSame(oldItem: Page, newItem: Page) = oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(
            context,
            /* itemView = */ LayoutInflater.from(parent.context).inflate(R.layout.book_page, parent, false),
            selectionTool = selectionTool,
            onNoteClick = noteClickAction,
            onPopupPosition = popupPositionAction,
            onFootnoteClick = footnoteClickAction
        )

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = getItem(position)
        // Style and selection fields are copied to locals so the coroutine launched below uses the
        // values present at this bind.
        val bookTypeface = typeface
        val bookBackgroundColor = backgroundColor
        val bookTextSize = textSize
        val bookTextColor = textColor

        val textSelected = selectedText

        val isHighlightEnabled = highlightEnabled

        val scView: ScrollView = holder.itemView.findViewById(R.id.pageScrollView)
        // Recycled views keep their old scroll offset, so each bound page is reset to the top.
        scView.scrollTo(0, 0)

        val tvPage: BookTextView = holder.itemView.findViewById(R.id.tv_bookPage)
        Log.e("TextBooks",tvPage.text.toString())
        tvPage.apply {
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, bookTextSize)
            this.setTextColor(bookTextColor) // Text Color
            this.typeface = bookTypeface
                ?: ResourcesCompat.getFont(this.context, R.font.traditional) // The default font
            setOnTouchListener(PageTouchListener(holder))
        }

        holder.itemView.setBackgroundColor(bookBackgroundColor)

        // Cancel the holder's earlier bind first; otherwise a slower job for the previous page
        // could write into this view after the new one.
        bindJobs[holder]?.cancel()
        bindJobs[holder] = GlobalScope.launch {
            app.reader.PageBindCoroutine(
                page,
                textSelected,
                isHighlightEnabled,
                holder,
                tvPage,
            ).bind()
        }
    }


}
