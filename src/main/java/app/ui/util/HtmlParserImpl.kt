/*
 * Turns book HTML into styled Android text. Each input is parsed with Jsoup, and every HtmlTagRule
 * field is run through renameTag2, which gives matching elements a distinct tag name and records
 * the rule in renamedTags. The footnote paragraphs are then gathered so the footnote link rule can
 * look up text by number. The rewritten HTML, optionally stripped of Arabic diacritics, goes to
 * Html.fromHtml with a CustomTagHandler built from the recorded rules. extractText does this at
 * once and parseFlow does it each time its flow is collected, both sharing the rule fields and
 * footnote lookup held by the instance, while sanitize only returns plain text.
 */
package app.ui.util

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Layout
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.html.CustomTagHandler
import app.html.HtmlTagRule
import app.language.usecase.GetLanguageUseCase
import app.reader.model.HtmlParser
import com.ketabonline.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Both dependencies come from Koin, and "by inject()" resolves them lazily on first access, so
 * they must be registered before the first rule callback styles a span.
 */
class HtmlParserImpl : HtmlParser, KoinComponent {

    private val colorResources: ColorResolver by inject()
    private val languageSettings: GetLanguageUseCase by inject()


    /**
     * Each onReplace receives the spannable and the start/end range of a matched element; here the
     * range gets a light green background and a green foreground, and newTagName "keyword" is the
     * same name later passed to CustomTagHandler.
     */
    private val emTag = HtmlTagRule(tagName = "em", newTagName = "keyword", onReplace = { spannable, start, end ->
        spannable.setSpan(
            BackgroundColorSpan(colorResources.getColor(R.color.tree_green_10)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(colorResources.getColor(R.color.tree_green)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    })

    private val parenthesesTag = HtmlTagRule(
        tagName = "span",
        className = "g-parentheses",
        onReplace = { spannable, start, end ->
            spannable.setSpan(
                ForegroundColorSpan(colorResources.getColor(R.color.pale_red)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    )

    private val squareBracketsTag = HtmlTagRule(
        tagName = "span",
        className = "g-square-brackets",
        onReplace = { spannable, start, end ->
            spannable.setSpan(
                ForegroundColorSpan(colorResources.getColor(R.color.text_square_brackets)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    )

    /**
     * The language is read and logged on every match; for "ur" the range also gets a bold typeface
     * from the bundled Quranic font, otherwise only the aya color and bold style, which both
     * branches share.
     */
    private val ayaTag = HtmlTagRule(
        tagName = "span",
        className = "g-aya",
        onReplace = { spannable, start, end ->
            Log.e("CurrentAppLanguage", languageSettings.getLanguage())
            if (languageSettings.getLanguage() == "ur") {
                // The font resource is loaded through the resolver's context, and Typeface.create
                // derives its bold variant for StyledTypefaceSpan.
                val quranicFont = ResourcesCompat.getFont(colorResources.context, R.font.muhammadi_quranic_ketabonline)
                val typeface: Typeface = Typeface.create(quranicFont, Typeface.BOLD)
                spannable.setSpan(StyledTypefaceSpan("", typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(
                    ForegroundColorSpan(colorResources.getColor(R.color.text_aya)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(
                    ForegroundColorSpan(colorResources.getColor(R.color.text_aya)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    )

    private val hadeethTag = HtmlTagRule(
        tagName = "span",
        className = "g-hadeeth",
        onReplace = { spannable, start, end ->
            spannable.setSpan(
                ForegroundColorSpan(colorResources.getColor(R.color.text_hadith)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    )

    private val quotesTag = HtmlTagRule(
        tagName = "span",
        className = "g-quotes",
        onReplace = { spannable, start, end ->
            spannable.setSpan(
                ForegroundColorSpan(colorResources.getColor(R.color.text_quotes)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    )

    private val linksTag = HtmlTagRule(
        tagName = "a",
        className = "g-link",
        onReplace = { spannable, start, end ->
            spannable.setSpan(
                ForegroundColorSpan(colorResources.getColor(R.color.text_link)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    )

    private val blockQuoteTag = HtmlTagRule(
        tagName = "span",
        className = "g-block-quote",
        onReplace = { spannable, start, end ->
            spannable.setSpan(
                ForegroundColorSpan(colorResources.getColor(R.color.text_block_quote)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    )

    private val holyWordTag = HtmlTagRule(
        tagName = "span",
        className = "g-holy-word",
        onReplace = { spannable, start, end ->
            spannable.setSpan(
                ForegroundColorSpan(colorResources.getColor(R.color.black)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    )

    /**
     * Verse divs get a centered AlignmentSpan on top of the color and bold style used by the other
     * rules.
     */
    private val verseTag = HtmlTagRule(
        tagName = "div",
        className = "g-verse",
        onReplace = { spannable, start, end ->
            spannable.setSpan(
                ForegroundColorSpan(colorResources.getColor(R.color.text_verse)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
    )
    /**
     * Set from outside and copied into the footnote rule during each parse; a null value leaves
     * any listener the rule already holds in place.
     */
    var footnoteClickListener: FootnoteClickListener? = null
    /**
     * Footnote markers are shrunk to 75% of the surrounding size, colored, bolded and underlined;
     * this NumberLinkTag also carries the per-parse text lookup and click listener.
     */
    private val footnoteLinkTag = NumberLinkTag(
        tagName = "a",
        className = "g-footnote-link",
        onReplace = { spannable, start, end ->
            spannable.setSpan(RelativeSizeSpan(0.75f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(colorResources.getColor(R.color.text_web_green)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    )
    /**
     * Only the start is used: seven underscores are inserted there, shifting the following text
     * right by seven characters.
     */
    private val pageSeparatorTag = HtmlTagRule(
        tagName = "div",
        className = "g-page-separator",
        onReplace = { spannable, start, _ ->
            spannable.insert(start, "_______")
        }
    )

    /**
     * Rules registered by renameTag2, one entry per rule object, so repeated parses never add a
     * rule twice; the list lives as long as the instance and is passed to every CustomTagHandler.
     */
    private val renamedTags = arrayListOf<HtmlTagRule>()
    override fun extractText(htmlText: String, withDiacritics: Boolean): CharSequence {
        var document: Document = Jsoup.parse(htmlText)
        // Turning off pretty printing keeps Jsoup from adding indentation and line breaks, so the
        // whitespace Html.fromHtml sees matches the source.
        document.outputSettings().prettyPrint(false)
        // Each span rule renames only elements whose class equals its own, and a renamed element
        // is no longer a "span" for the rules after it.
        document = renameTag2(document, emTag)
        document = renameTag2(document, squareBracketsTag)
        document = renameTag2(document, parenthesesTag)
        document = renameTag2(document, ayaTag)
        document = renameTag2(document, hadeethTag)
        document = renameTag2(document, quotesTag)
        document = renameTag2(document, linksTag)
        document = renameTag2(document, blockQuoteTag)
        document = renameTag2(document, holyWordTag)
        document = renameTag2(document, verseTag)
        document = renameTag2(document, pageSeparatorTag)
        // Footnote text is collected before the footnote link rule runs, so the lookup below can
        // serve this document.
        val footnotes = splitFootnotes(document)


        /**
         * footnoteLinkText that returns words that the link in around of this tag
         * number is index of the link that starts from 1
         */
        footnoteLinkTag.footnoteLinkText = { number ->
            if (number - 1 < footnotes.size) {
                // Numbers are 1-based: number 1 reads footnotes[0], and with two footnotes number
                // 3 returns an empty string; the lambda captures this call's list, so a later
                // parse replaces it.
                footnotes[number - 1]
            } else {
                ""
            }
        }
        // The footnote link rule is renamed last, only after its lookup and listener are set for
        // this document.
        footnoteClickListener?.let { footnoteLinkTag.setClickListener(it) }

        document = renameTag2(document, footnoteLinkTag)
        var html: String? = document.html()

        Log.d("html", "renamed tags count(${renamedTags.size})\n - html: $html")
        if (html != null) {
            if (!withDiacritics)
                // Diacritics are removed from the serialized markup after all renaming, only when
                // withDiacritics is false.
                html = removeArabicDiacritics(html)
        }

        // From API 24, FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH separates paragraphs with a single
        // line break instead of the legacy blank line; older devices use the deprecated overload
        // with its default spacing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                html,
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
                null,
                CustomTagHandler(renamedTags, "keyword")
            )
        } else {
            Html.fromHtml(html, null, CustomTagHandler(renamedTags, "keyword"))
        } as CharSequence
    }

    /**
     * The same pipeline as extractText inside a cold flow: nothing is parsed until collection, the
     * work repeats on each collection, and exactly one value is emitted; tags is passed on to
     * CustomTagHandler.
     */
    override fun parseFlow(htmlText: String, withDiacritics:Boolean,tags: ArrayList<Int>?): Flow<CharSequence> {
        return flow {
            var document: Document = Jsoup.parse(htmlText)
            document.outputSettings().prettyPrint(false)

            document = renameTag2(document, emTag)
            document = renameTag2(document, squareBracketsTag)
            document = renameTag2(document, parenthesesTag)
            document = renameTag2(document, ayaTag)
            document = renameTag2(document, hadeethTag)
            document = renameTag2(document, quotesTag)
            document = renameTag2(document, linksTag)
            document = renameTag2(document, blockQuoteTag)
            document = renameTag2(document, holyWordTag)
            document = renameTag2(document, verseTag)
            document = renameTag2(document, pageSeparatorTag)
            val footnotes = splitFootnotes(document)


            /**
             * footnoteLinkText that returns words that the link in around of this tag
             * number is index of the link that starts from 1
             */
            footnoteLinkTag.footnoteLinkText = { number ->
                if (number - 1 < footnotes.size) {
                    footnotes[number - 1]
                } else {
                    ""
                }
            }
            // Runs at collection time, so the listener attached is whichever is set then, not when
            // parseFlow was called.
            footnoteClickListener?.let { footnoteLinkTag.setClickListener(it) }

            document = renameTag2(document, footnoteLinkTag)
            var html: String? = document.html()
            Log.d("html", "renamed tags count(${renamedTags.size})\n - html: $html")
            if (html != null) {
                if (!withDiacritics)
                    html = removeArabicDiacritics(html)
            }

            val spanned: CharSequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    html,
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
                    null,
                    CustomTagHandler(renamedTags, "keyword", tags)
                )
            } else {
                Html.fromHtml(html, null, CustomTagHandler(renamedTags, "keyword", tags))
            }
            emit(spanned)
        }
    }

    /**
     * Returns only the document's text content; no rule is applied and all markup is dropped.
     */
    override fun sanitize(htmlText: String): String {
        val document: Document = Jsoup.parse(htmlText)
        return document.text()
    }


    /**
     * Groups the paragraphs into footnotes: a paragraph containing a footnote target
     * starts a new footnote, the following paragraphs are appended on new lines.
     */
    private fun splitFootnotes(document: Document): ArrayList<CharSequence> {
        // Only g-paragraph elements count, and those before the first one containing a
        // g-footnote-target are skipped because pre stays false.
        val paragraphs = document.getElementsByClass("g-paragraph")
        val pages = ArrayList<CharSequence>()

        val builder = StringBuilder()

        var pre = false

        // Counts down the remaining paragraphs so the last group is added when it reaches zero.
        var i = paragraphs.size

        for (paragraph in paragraphs) {

            var footnote = false

            // A target paragraph adds the group in progress, if non-empty, and starts a new one
            // without a leading newline.
            if (paragraph.getElementsByClass("g-footnote-target").size != 0) {
                pre = true
                footnote = true
                if (builder.isNotEmpty())
                    pages.add(builder.toString())
                builder.setLength(0)


            }
            i--

            if (pre) {
                // Example: paragraphs A, B(target), C, D(target) set i to 3, 2, 1, 0; A is
                // skipped, B starts "B", C appends "\nC", D adds "B\nC" and starts "D", which is
                // added at zero, giving ["B\nC", "D"].
                val x = if (footnote) "" else "\n"
                builder.append(x + paragraph.text())
            }

            // With paragraphs but no target the builder is still empty here, so the result is one
            // empty string; with no paragraphs the list is empty.
            if (i == 0)
                pages.add(builder.toString())


        }
        return pages
    }

    /**
     * Renames the matching elements to the rule's tag name and moves any "href"
     * attribute into a "click" attribute.
     */
    private fun renameTag2(document: Document, replaceTag: HtmlTagRule): Document {
        // Compared by reference, so two equal but separate rule objects would both be recorded.
        if (renamedTags.none { it === replaceTag })
            renamedTags.add(replaceTag)
        val elements = document.getElementsByTag(replaceTag.tagName)
        for (currentElement in elements) {
            // The class must match exactly after trimming: "g-aya" matches, while "g-aya extra"
            // falls to the else branch.
            val className = currentElement.attr("class").trim()
            if (replaceTag.className == className) {
                replaceTag.className?.let {
                    // The element takes the class name as its tag, e.g. span class="g-aya" becomes
                    // g-aya, and the class is removed from it.
                    currentElement.tagName(it)
                    currentElement.removeClass(it)
                }
            } else {
                // This is the only path that applies newTagName, to elements whose class differs
                // from the rule's.
                if (replaceTag.newTagName != null)
                    currentElement.tagName(replaceTag.newTagName!!)
            }


            // Runs for every element with the tag name, matched or not, so the first rule for "a"
            // moves every link's href into a "click" attribute with the same value.
            if (currentElement.hasAttr("href")) {
                val value = currentElement.attributes().firstOrNull { it.key == "href" }?.value
                currentElement.removeAttr("href")
                if (value != null)
                    currentElement.attr("click", value)
            }
        }
        return document
    }

    /**
     * Receives the text and view when a footnote marker is tapped; it is handed to the footnote
     * rule via setClickListener during each parse.
     */
    interface FootnoteClickListener {
        fun onFootnoteClick(text: CharSequence, view: View)
    }
}
