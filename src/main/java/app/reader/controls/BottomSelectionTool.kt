/*
 * Builds the bottom toolbar shown over a text selection in the reader: it inflates the layout,
 * attaches listener objects that are given this tool, and keeps the highlight palette in step with
 * the recent colour from BookPreferences. The host sets the selection fields and function-typed
 * callbacks, and the listeners act through them. Picking a colour stores it, redraws the seven
 * palette icons and the recent-colour swatch, then hides the palette.
 */
package app.reader.controls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.settings2.BookPreferences
import com.ketabonline.R

class BottomSelectionTool(
    private val context: Context,
    val root: ViewGroup,
    @JvmField val bookPreference: BookPreferences
) {

    internal var onHighlight: (() -> Unit)? = null
    internal var onComment: (() -> Unit)? = null

    /**
     * Takes three Ints, a String and an Int, the same shape as onSaveCallback's (colour, start,
     * end, text, similarity index).
     */
    var onShare: ((Int, Int, Int, String, Int) -> Unit)? = null
    var onSearch: ((startPage: Int, endPage: Int, selectedText: String, highlightedColor: Int) -> Unit)? =
        null

    internal var onCopy: ((text: String) -> Unit)? = null
    /**
     * Returns Boolean, matching how a long-click handler reports whether it consumed the event.
     */
    internal var onHighlightLongPress: ((startIndex: Int, endIndex: Int) -> Boolean)? = null

    internal var onColorPicked: ((startIndex: Int, endIndex: Int) -> Unit)? = null
    internal var onRecentColorPair: ((startIndex: Int, endIndex: Int) -> Pair<Int, Int>)? = null

    /**
     * Inflated with attachToRoot false, so root only supplies layout parameters and the caller
     * must add the view to a parent itself.
     */
    @JvmField var view: View? =
        LayoutInflater.from(context).inflate(R.layout.bottom_selection_tool, root, false)

    /**
     * Every later lookup goes through safe calls, so if view or an id is missing that part stays
     * unwired without any error.
     */
    private var paletteView: View? = view?.findViewById(R.id.linearLayout_highlightColorPalette)
    private var btnClearHighlight: TextView? = paletteView?.findViewById(R.id.btn_clear)

    /* The selection, set by BookTextView as it changes, and the actions the listeners call. */
    @JvmField var start = 0
    @JvmField var end = 0
    @JvmField var similarityIndex = -1
    @JvmField val palette: View? = paletteView
    @JvmField val clearButton: TextView? = btnClearHighlight
    /** Whether a highlight lies inside (start, end): enables the clear button. */
    @JvmField var isEnabledCheck: ((Int, Int) -> Boolean)? = null
    @JvmField var onShown: (() -> Unit)? = null
    @JvmField var sessionDeleter: (() -> Unit)? = null
    /** Turns the selection's offsets in the page text into those of the stored text. */
    @JvmField var pairProvider: ((Int, Int) -> Pair<Int, Int>)? = null
    /** Highlight: (colour, start, end, selected text, similarity index). */
    @JvmField var onSaveCallback: ((Int, Int, Int, String, Int) -> Unit)? = null
    /** Clear the highlights in (start, end). */
    @JvmField var dismissCallback: ((Int, Int) -> Unit)? = null
    /** Note: (start, end, selected text, similarity index). */
    @JvmField var authorsAdapter: ((Int, Int, String, Int) -> Unit)? = null
    /** Share the selected text. */
    @JvmField var onItemSelected: ((String) -> Unit)? = null

    /**
     * Both indices start at 0 and are only changed by code outside this class.
     */
    internal var pageIndex: Int = 0

    internal var highlightIndex = 0
    @JvmField var selectedText = ""
    private var selectionState = 1

    /**
     * Property initialisers run before init in declaration order, so view, paletteView and
     * btnClearHighlight are already found here.
     */
    init {


        btnClearHighlight?.setOnClickListener(HideViewClickListener(this))
        val highlightButton = view?.findViewById<View>(R.id.btn_highlight)
        // The highlight button gets both a click and a long-click handler, giving it two separate
        // actions.
        highlightButton?.setOnClickListener(ItemChooseClickListener(this))
        highlightButton?.setOnLongClickListener(ShowViewLongClickListener(this))
        val commentButton = view?.findViewById<View>(R.id.btn_comment)
        commentButton?.setOnClickListener(PageSelectClickListener(this))
        val shareButton = view?.findViewById<View>(R.id.btn_shareText)
        shareButton?.setOnClickListener(ActionCallbackClickListener(this))

        // Draws the palette from the stored recent colour before any user input, so a reopened
        // toolbar shows the last choice.
        updateColorIcons()
        updateRecentColor()

        // Each of the seven colour buttons gets its own listener class; a new colour needs a
        // button, a listener and entries in both update methods.
        val blueBtn = view?.findViewById<ImageView>(R.id.btn_blueColor)
        blueBtn?.setOnClickListener(SoftBlueClickListener(this))
        val pastelOrangeBtn = view?.findViewById<ImageView>(R.id.btn_pastelOrangeColor)
        pastelOrangeBtn?.setOnClickListener(PastelOrangeClickListener(this))
        val kiwiGreenBtn = view?.findViewById<ImageView>(R.id.btn_KiwiGreenColor)
        kiwiGreenBtn?.setOnClickListener(KiwiGreenClickListener(this))
        val darkPeachBtn = view?.findViewById<ImageView>(R.id.btn_darkPeachColor)
        darkPeachBtn?.setOnClickListener(DarkPeachClickListener(this))
        val btnPurpleyTwoColor = view?.findViewById<ImageView>(R.id.btn_purpleyTwoColor)
        btnPurpleyTwoColor?.setOnClickListener(PurpleyTwoClickListener(this))
        val btnTomatoColor = view?.findViewById<ImageView>(R.id.btn_tomatoColor)
        btnTomatoColor?.setOnClickListener(TomatoClickListener(this))
        val btnButterScotchColor = view?.findViewById<ImageView>(R.id.btn_butterScotchColor)
        btnButterScotchColor?.setOnClickListener(ButterscotchClickListener(this))
    }

    // Marks the palette button of the recently used highlight color with a border
    fun updateColorIcons() {
        with(view?.findViewById<ImageView>(R.id.btn_blueColor)) {
            // getColor resolves the resource to an ARGB int, so this is a plain int comparison;
            // only the button whose colour equals the stored value gets the bordered drawable.
            val resId = if (bookPreference.getRecentHighlightColor2() == ContextCompat.getColor(this@BottomSelectionTool.context, R.color.soft_blue))
                R.drawable.bg_color_soft_blue_border
            else R.drawable.bg_color_soft_blue

            this?.setImageResource(resId)
        }

        with(view?.findViewById<ImageView>(R.id.btn_pastelOrangeColor)) {
            val resId =
                if (bookPreference.getRecentHighlightColor2() == ContextCompat.getColor(this@BottomSelectionTool.context, R.color.pastel_orange)) R.drawable.bg_color_pastel_orange_border else R.drawable.bg_color_pastel_orange

            this?.setImageResource(resId)
        }

        with(view?.findViewById<ImageView>(R.id.btn_KiwiGreenColor)) {
            val resId =
                if (bookPreference.getRecentHighlightColor2() == ContextCompat.getColor(this@BottomSelectionTool.context, R.color.kiwi_green)) R.drawable.bg_color_kiwi_green_border else R.drawable.bg_color_kiwi_green

            this?.setImageResource(resId)
        }

        with(view?.findViewById<ImageView>(R.id.btn_darkPeachColor)) {
            val resId =
                if (bookPreference.getRecentHighlightColor2() == ContextCompat.getColor(this@BottomSelectionTool.context, R.color.dark_peach)) R.drawable.bg_color_dark_peach_border else R.drawable.bg_color_dark_peach

            this?.setImageResource(resId)
        }

        with(view?.findViewById<ImageView>(R.id.btn_purpleyTwoColor)) {
            val resId =
                if (bookPreference.getRecentHighlightColor2() == ContextCompat.getColor(this@BottomSelectionTool.context, R.color.purpley_two)) R.drawable.bg_color_purpley_two_border else R.drawable.bg_color_purpley_two

            this?.setImageResource(resId)
        }

        with(view?.findViewById<ImageView>(R.id.btn_tomatoColor)) {
            val resId =
                if (bookPreference.getRecentHighlightColor2() == ContextCompat.getColor(this@BottomSelectionTool.context, R.color.tomato)) R.drawable.bg_color_tomato_border else R.drawable.bg_color_tomato

            this?.setImageResource(resId)
        }

        with(view?.findViewById<ImageView>(R.id.btn_butterScotchColor)) {
            val resId =
                if (bookPreference.getRecentHighlightColor2() == ContextCompat.getColor(this@BottomSelectionTool.context, R.color.butterscotch)) R.drawable.bg_color_butter_scotch_border else R.drawable.bg_color_butter_scotch

            this?.setImageResource(resId)
        }
    }

    /**
     * Picks the plain drawable matching the stored colour for the recent-colour swatch, testing
     * the seven colours in a fixed order.
     */
    fun updateRecentColor() {
        val recentColor = bookPreference.getRecentHighlightColor2()
        val color: Int
        if (recentColor == ContextCompat.getColor(
                context,
                R.color.soft_blue
            )
        ) {
            // Each branch compares with the resolved ARGB value, so a colour stored as, say,
            // soft_blue's int selects bg_color_soft_blue.
            color = R.drawable.bg_color_soft_blue
        } else if (recentColor == ContextCompat.getColor(
                context,
                R.color.pastel_orange
            )
        ) {
            color = R.drawable.bg_color_pastel_orange
        } else if (recentColor == ContextCompat.getColor(
                context,
                R.color.kiwi_green
            )
        ) {
            color = R.drawable.bg_color_kiwi_green
        } else if (recentColor == ContextCompat.getColor(
                context,
                R.color.dark_peach
            )
        ) {
            color = R.drawable.bg_color_dark_peach
        } else if (recentColor == ContextCompat.getColor(
                context,
                R.color.tomato
            )
        ) {
            color = R.drawable.bg_color_tomato
        } else if (recentColor == ContextCompat.getColor(
                context,
                R.color.butterscotch
            )
        ) {
            color = R.drawable.bg_color_butter_scotch
        } else {
            // Both outcomes are bg_color_purpley_two, so any colour matching none of the six
            // above, including one never in the palette, shows that swatch.
            color = if (recentColor == ContextCompat.getColor(
                    context,
                    R.color.purpley_two
                )
            ) {
                R.drawable.bg_color_purpley_two
            } else {
                R.drawable.bg_color_purpley_two
            }
        }
        // Uses setBackgroundResource, unlike updateColorIcons, which sets the image of each
        // button.
        view?.findViewById<View>(R.id.recent_highlightedColor)?.setBackgroundResource(color)
    }

    /**
     * resId is a colour resource, not a drawable; it is resolved to ARGB before being stored as
     * the recent highlight colour.
     */
    fun onColorSelected(resId: Int) {
        val color = ContextCompat.getColor(context, resId)
        bookPreference.recentHighlightColor = color
        // The redraw runs after the store, so both update methods read the newly chosen colour
        // back from the preference.
        updateColorIcons()
        updateRecentColor()
        // Hiding the palette closes the picker once a colour is chosen; the rest of the toolbar
        // stays visible.
        paletteView?.visibility = View.GONE
    }
}
