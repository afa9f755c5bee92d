/*
 * Turns a page's HTML into styled text for a reading page. The keyword is marked and the HTML
 * parsed on the IO dispatcher, then each text the parser's flow emits is collected on the main
 * thread. The collector sets the text and moves each stored note and highlight onto the chosen
 * occurrence of its selected text. It inserts one extra character after every note for an icon,
 * then adds click, icon and background-color spans at positions shifted by those insertions. Notes
 * and highlights come from the adapter's shared per-page maps and are changed in place, and clicks
 * on notes and footnotes go to the view holder's callbacks.
 */
package app.reader

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.book.viewmodel.PageAdapter
import app.reader.model.Highlight
import app.reader.model.HtmlContainer
import app.reader.model.Note
import app.reader.model.Page
import app.ui.util.HtmlParserImpl
import app.ui.util.applySpan
import app.ui.util.highlightKeyword
import com.ketabonline.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.gardatra.grandlibrary.app.text.BookTextView
import java.util.regex.Pattern

/**
 * Class PageBindCoroutine.
 * Responsible for handling background coroutine for text processing and UI updates.
 */
class PageBindCoroutine(
    private val page: Page?,
    private val query: String?,
    private val highlightsEnabled: Boolean,
    private val holder: PageViewHolder,
    private val textView: BookTextView
) {
    /**
     * Starts the load on the IO dispatcher and suspends until it has finished, including the
     * main-thread collection it switches to.
     */
    suspend fun bind() = withContext(Dispatchers.IO) {
        TextLoadCoroutine(page, query, highlightsEnabled, holder, textView).run()
    }

    /**
     * Class TextLoadCoroutine.
     * Responsible for loading text from the page content and processing footnotes.
     */
    class TextLoadCoroutine(
        private val page: Page?,
        private val query: String?,
        private val highlightsEnabled: Boolean,
        private val holder: PageViewHolder,
        private val textView: BookTextView
    ) {
        /**
         * When the page or its content is null nothing happens, so the text view keeps whatever it
         * showed before.
         */
        suspend fun run() {
            page?.content?.let { htmlContainer ->
                val modifiedContainer = query?.let {
                    // Highlight keyword in the HTML content
                    val modifiedHtml = highlightKeyword(htmlContainer.htmlString, it)
                    // With a query, a new container wraps the keyword-marked HTML; the page's own
                    // container is used only when query is null, and then the parser and enabled
                    // flag below are set on page.content itself.
                    HtmlContainer(modifiedHtml, null)
                } ?: htmlContainer

                // A new parser is made for each bind, with footnote clicks routed back to this
                // holder.
                val htmlParser = HtmlParserImpl().apply {
                    footnoteClickListener = FootnoteClickListener(holder)
                }
                // The parser and the enabled flag are both set before parse is called below.
                modifiedContainer.setHtmlParser(htmlParser)

                modifiedContainer.enabled = highlightsEnabled

                val flow = modifiedContainer.parse(null)

                // emit writes to the text view, so collection runs on the main thread, inside the
                // bind job: once the adapter cancels that job, the stale page is not shown.
                withContext(Dispatchers.Main) {
                    // page is non-null here, because this block only runs when page?.content was
                    // non-null.
                    HighlightCollectCoroutine(flow, textView, page, holder).run()
                }
            }
        }

        /**
         * Class FootnoteClickListener.
         * Responsible for handling click events on footnotes.
         */
        class FootnoteClickListener(private val holder: PageViewHolder) :
            HtmlParserImpl.FootnoteClickListener {
            /**
             * Converts the footnote text to a String before passing it and the tapped view to the
             * holder's callback.
             */
            override fun onFootnoteClick(text: CharSequence, widget: View) {
                holder.onFootnoteClick(text.toString(), widget)
            }
        }

        /**
         * Class HighlightCollectCoroutine.
         * Responsible for collecting the parsed page text and applying spans to the text view.
         */
        class HighlightCollectCoroutine(
            private val flow: Flow<CharSequence>,
            private val textView: BookTextView,
            private val page: Page,
            private val holder: PageViewHolder
        ) {
            @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
            suspend fun run() {
                // Each emitted text is handed to HighlightCollector.emit, in emission order.
                flow.collect(
                    collector = HighlightCollector(textView, page, holder)
                )
            }

            class HighlightCollector(
                private val textView: BookTextView,
                private val page: Page,
                private val holder: PageViewHolder
            ) : FlowCollector<CharSequence> {
                /**
                 * Each emission starts over from the parsed text: all note and highlight spans go
                 * into a new builder made from value, so repeated emissions do not stack extra
                 * inserted characters.
                 */
                override suspend fun emit(value: CharSequence) {
                    // Shows the parsed text at once; it is replaced by the fully spanned result at
                    // the end of this method.
                    textView.text = value
                    val stringBuilder = SpannableStringBuilder(value)

                    // Highlights and notes are each sorted by end offset. Both per-page lists must
                    // exist, otherwise no note or highlight span is added and only the parsed text
                    // is shown. The sorted lists hold the same objects as the maps, so the offset
                    // updates below persist there.
                    PageAdapter.pageBookmarks[page.id]
                        ?.sortedWith(SpanOrderComparator(0))
                        ?.let { highlights ->
                            PageAdapter.pageNotes[page.id]
                                ?.sortedWith(SpanOrderComparator(1))
                                ?.let { notes ->
                                    // Apply note spans
                                    notes.forEach { note ->

                                        val similarIndexOfSelectedTxt =
                                            Pattern.compile(
                                                "${
                                                    Pattern.quote(note.selectedText)
                                                }",
                                                Pattern.CASE_INSENSITIVE
                                            ).matcher(value)

                                        // The pattern quotes selectedText whole, so no character in it keeps its
                                        // regex meaning, and matching ignores case. Occurrences
                                        // are counted from 1. The match at position
                                        // similarityIndex replaces the stored start and end. If
                                        // similarityIndex is null or exceeds the match count, the
                                        // stored offsets are kept. This writes into the note held
                                        // in pageNotes.
                                        var occurrence = 1
                                        while (similarIndexOfSelectedTxt.find()) {
                                            if (note.similarityIndex != null && occurrence == note.similarityIndex) {
                                                note.start = similarIndexOfSelectedTxt.start()
                                                note.end = similarIndexOfSelectedTxt.end()
                                            }
                                            occurrence++
                                        }

                                        // These log calls only read value and the note; they
                                        // change no state.
                                        Log.e(holder.tag, "Not.content -> $value")
                                        Log.e(
                                            holder.tag,
                                            "Not.findAnyOf -> ${
                                                value.findAnyOf(
                                                    listOf(
                                                        note.selectedText
                                                    )
                                                )
                                            }"
                                        )
                                        Log.e(
                                            holder.tag,
                                            "Not.contains.inPageText-> ${
                                                value.contains(
                                                    note.selectedText
                                                )
                                            }"
                                        )
                                        Log.e(holder.tag, "not.selectedText->" + note.selectedText)

                                        Log.e(
                                            holder.tag,
                                            "not.indexOf ->" + value.indexOf(note.selectedText)
                                        )
                                        Log.e(
                                            holder.tag,
                                            "Not.start ->" + note.start
                                        )
                                        Log.e(holder.tag, "Not.End->" + note.end)

                                        // The notes list is sorted by end and each note handled
                                        // inserts one space; startOffset and endOffset count the
                                        // notes whose start or end lies before this note's,
                                        // shifting stored text offsets to builder offsets.
                                        // Example: in "abcdefghij" with note A at 1..3 and note B
                                        // at 5..8, A gets offsets 0 and 0, and B gets 1 and 1.
                                        val startOffset: Int =
                                            notes.count { it.start < note.start }

                                        val endOffset: Int =
                                            notes.count { it.end < note.end }
                                        // The inserted space becomes the icon's slot. In the
                                        // example, A inserts at 3, giving "abc defghij"; B inserts
                                        // at 8 + 1 = 9, giving "abc defgh ij".
                                        stringBuilder.insert(note.end + endOffset, " ")
                                        // The end adds 1 so the tap target also covers the
                                        // inserted icon character; for B that is 6..10, which is
                                        // "fgh" plus its icon slot.
                                        stringBuilder.applySpan(
                                            NoteClickableSpan(
                                                ContextCompat.getColor(
                                                    holder.context,
                                                    R.color.dark_mustard
                                                ),
                                                ContextCompat.getColor(
                                                    holder.context,
                                                    R.color.pale
                                                ),
                                                NoteClickCallback(
                                                    holder,
                                                    note
                                                )
                                            ),
                                            start = note.start + startOffset,
                                            end = note.end + 1 + endOffset,
                                            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )

                                        // The icon covers only the inserted character, from
                                        // note.end + endOffset to one past it, which is 9..10 for
                                        // note B. BackgroundImageSpan takes its width from the
                                        // drawable plus padding, so that single space is drawn as
                                        // the notes icon on a pale block.
                                        val endSpanStart = note.end
                                        stringBuilder.applySpan(
                                            BackgroundImageSpan(
                                                holder.context,
                                                R.drawable.ic_notes,
                                                ContextCompat.getColor(
                                                    holder.context,
                                                    R.color.pale
                                                )
                                            ),
                                            start = endSpanStart + endOffset,
                                            end = endSpanStart + 1 + endOffset,
                                            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }

                                    // Apply highlight spans
                                    highlights.forEach { highlight ->
                                        val similarIndexOfSelectedTxt =
                                            Pattern.compile(
                                                "${
                                                    Pattern.quote(highlight.selectedText)
                                                }",
                                                Pattern.CASE_INSENSITIVE
                                            ).matcher(value)

                                        // Uses the same occurrence search as for notes, writing
                                        // into the highlight held in pageBookmarks. Example:
                                        // selectedText "the" with similarityIndex 2 in "The cat
                                        // saw the dog" matches at 0..3 and 12..15, so start and
                                        // end become 12 and 15.
                                        var occurrence = 1
                                        while (similarIndexOfSelectedTxt.find()) {
                                            if (highlight.similarityIndex != null && occurrence == highlight.similarityIndex) {
                                                highlight.start =
                                                    similarIndexOfSelectedTxt.start()
                                                highlight.end = similarIndexOfSelectedTxt.end()
                                            }
                                            occurrence++
                                        }

                                        // Only notes are counted, since only notes insert
                                        // characters and all note insertions are already done.
                                        // With notes A (1..3) and B (5..8) above, a highlight at
                                        // 4..6 gets startOffset 1 and endOffset 1, mapping to
                                        // 5..7, which is "ef" in "abc defgh ij".
                                        val startOffset: Int =
                                            notes.count { it.start < highlight.start }

                                        val endOffset: Int =
                                            notes.count { it.end < highlight.end }

                                        Log.e(
                                            "highlights", highlight.color.toString()
                                        )
                                        // A stored color equal to one of the listed color resource
                                        // IDs is resolved to that resource's color value; any
                                        // other stored value is used as a color int as it is.
                                        var color: Int
                                        when (highlight.color) {
                                            R.color.butterscotch -> {
                                                color = ContextCompat.getColor(
                                                    holder.context, R.color.butterscotch
                                                )
                                            }
                                            R.color.dark_peach -> {
                                                color = ContextCompat.getColor(
                                                    holder.context, R.color.dark_peach
                                                )
                                            }
                                            R.color.kiwi_green -> {
                                                color = ContextCompat.getColor(
                                                    holder.context, R.color.kiwi_green
                                                )
                                            }
                                            R.color.pastel_orange -> {
                                                color = ContextCompat.getColor(
                                                    holder.context, R.color.pastel_orange
                                                )
                                            }
                                            R.color.purpley_two -> {
                                                color = ContextCompat.getColor(
                                                    holder.context, R.color.purpley_two
                                                )
                                            }
                                            R.color.soft_blue -> {
                                                color = ContextCompat.getColor(
                                                    holder.context, R.color.soft_blue
                                                )
                                            }
                                            R.color.tomato -> {
                                                color = ContextCompat.getColor(
                                                    holder.context, R.color.tomato
                                                )
                                            }
                                            else -> {
                                                color = highlight.color
                                            }
                                        }
                                        // The span below keeps only red, green and blue from color
                                        // and sets alpha to 70 out of 255, so any alpha in the
                                        // stored value is dropped.
                                        Log.e(
                                            "highlight", "#$color"
                                        )
                                        // Apply highlight span using background color
                                        stringBuilder.applySpan(
                                            BackgroundColorSpan(
                                                Color.argb(
                                                    70,
                                                    Color.red(color),
                                                    Color.green(color),
                                                    Color.blue(color)
                                                )
                                            ),
                                            start = highlight.start + startOffset,
                                            end = highlight.end + endOffset,
                                            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                        }

                    // Takes the full builder range, spans included, as the text to display.
                    val result = stringBuilder.subSequence(0, stringBuilder.length)
                    textView.text = result
                    textView.setTextIsSelectable(false)
                    textView.measure(-1, -1)
                    textView.setTextIsSelectable(true)
                    textView.selectionState = holder.selectionTool
                    // setTextIsSelectable(true) installs its own movement method, so the link
                    // movement method has to be set after it; otherwise the note and footnote
                    // ClickableSpans would not receive taps.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.isClickable = true
                }
            }

            /**
             * Class NoteClickCallback.
             * Handles the click event for a note span.
             */
            class NoteClickCallback(
                private val holder: PageViewHolder,
                private val note: Note
            ) :
                Function0<Unit> {
                /**
                 * Passes the same Note object that is held in pageNotes, so the callback sees
                 * start and end as updated by the latest bind.
                 */
                override fun invoke() {
                    holder.onNoteClick(note)
                }
            }

            /**
             * Nested class SpanOrderComparator.
             * Utility class for sorting highlights (type 0) and notes (type 1) by their end positions.
             */
            class SpanOrderComparator(private val type: Int) : Comparator<Any> {
                /**
                 * Type 0 casts both items to Highlight and type 1 to Note, so sorting a list with
                 * the wrong type fails on the cast, and any other type throws. Only end offsets
                 * are compared; sortedWith is stable, so items with equal ends keep their list
                 * order.
                 */
                override fun compare(o1: Any, o2: Any): Int = when (type) {
                    0 -> compareValues((o1 as Highlight).end, (o2 as Highlight).end)
                    1 -> compareValues((o1 as Note).end, (o2 as Note).end)
                    else -> throw NullPointerException()
                }
            }
        }
    }
}
