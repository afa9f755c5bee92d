/*
 * Keeps this text view's selection handles working while emptying the system's floating selection
 * menu, and forwards every selection change to a BottomSelectionTool. The view registers itself as
 * its own selection ActionMode callback. Create and prepare both strip the menu, and ending the
 * mode drops focus. onSelectionChanged copies start, end, selected text and a similarity index
 * into selectionState. It then shows that tool's view for a non-empty range, or hides it and runs
 * its session deleter. If selectionState is never assigned, selections still work but nothing is
 * forwarded.
 */
package my.gardatra.grandlibrary.app.text

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.reader.controls.BottomSelectionTool
import app.ui.util.InputHelper
import com.ketabonline.R

class BookTextView(context: Context, set: AttributeSet?) :
    AppCompatTextView(context, set, 0), ActionMode.Callback {
    init {
        customSelectionActionModeCallback = this
    }

    /**
     * While null, onSelectionChanged only calls super and no tool state is touched.
     */
    var selectionState: BottomSelectionTool? = null

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        Log.d("textTools", "B- onActionItemClicked")
        return true
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // An empty custom view plus a cleared menu shows no action items. Returning true keeps the
        // mode, and with it the selection, alive.
        mode?.customView = View.inflate(context, R.layout.empty_action_menu, null)
        menu?.clear()
        Log.d("textTools", "B- onCreateActionMode")
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        Log.d("textTools", "B- onDestroyActionMode")
        clearFocus()
        return
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        Log.d("textTools", "B- onPrepareActionMode")

        // Prepare runs again whenever the mode is invalidated, so the menu is cleared here too, in
        // case items have been added since creation.
        mode?.menu?.let { modeMenu ->
            if (modeMenu.hasVisibleItems()) {
                modeMenu.clear() // Clear the menu
            }
        }

        return true
    }


    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Example: selStart 5 and selEnd 12 give the 7 characters at indices 5 to 11. A collapsed
        // selection (5, 5) or a -1 index gives "".
        val selectedText = if (selStart > -1 && selEnd > -1 && selEnd > selStart) {
            text.subSequence(selStart, selEnd).toString()
        } else ""
        selectionState?.let {
            val simIndex = InputHelper.getSimilarityIndex(selStart, selectedText, text)
            Log.e("getSimilarityIndex", "similarity= $simIndex")
            Log.e("onSelectionChanged", (simIndex ?: -1).toString())
            it.start = selStart
            it.end = selEnd
            it.selectedText = selectedText
            // A null similarity result is stored as -1.
            it.similarityIndex = simIndex ?: -1

            // The clear button is disabled when no isEnabledCheck is set.
            it.clearButton?.isEnabled = it.isEnabledCheck?.invoke(selStart, selEnd) ?: false

            Log.d("textTools", "start:$selStart, end:${selEnd}");

            if (selStart != -1 && selEnd != -1 && selStart != selEnd) {
                it.view?.let { view ->
                    if (it.root.indexOfChild(view) == -1) {
                        it.root.addView(view)
                    }
                    view.visibility = View.VISIBLE
                }
                it.updateColorIcons()
                it.updateRecentColor()
                it.onShown?.invoke()
            } else {
                it.view?.visibility = View.GONE
                // A collapsed or cleared selection also ends the tool's session and hides the
                // palette.
                it.sessionDeleter?.let { deleter ->
                    deleter()
                }
                it.palette?.visibility = View.GONE
            }
        }
    }

}
