/*
 * Listeners for book list rows, each bound at construction to one book and forwarding to an
 * adapter or a lambda. The check-change listeners write the new state into the row's BookWrapper
 * before running the action, so the action already sees the wrapper updated.
 * UserInputTouchListener and UserCheckChangeListener work as a pair through one shared
 * Ref.BooleanRef: a touch sets the flag, and the next check change consumes it. A check change
 * with no touch before it is dropped.
 */
package app.book.parts.listeners

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.api.model.BookWrapper
import app.reader.model.Book
import app.reader.model.BookStatus
import app.reader.model.HtmlContainer
import kotlin.jvm.internal.Ref

// Row listeners and helpers of the book list adapters.

fun HtmlContainer.toFlow() = parse()

fun TextView.applyStatus(status: BookStatus) = ButtonStyler.applyStatus(this, status)

class BookOpenClickListener(val adapter: BaseBooksAdapter, val book: Book) : View.OnClickListener {
    override fun onClick(view: View?) { adapter.clickAction(book) }
}

class BookActionClickListener(val book: Book, val action: (book: Book) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) = action(book)
}

object NoActionClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}

class BookCheckChangeListener(
    val wrapper: BookWrapper, val action: (book: Book, isChecked: Boolean) -> Unit, val book: Book,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        wrapper.isChecked = isChecked
        action(book, isChecked)
    }
}

/** Reports a change only after a touch flagged it as the user's. */
class UserCheckChangeListener(
    val userInput: Ref.BooleanRef, val wrapper: BookWrapper, val action: (book: Book, isChecked: Boolean) -> Unit, val book: Book,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // A change with no touch before it (the flag still false) returns here, so neither the
        // wrapper nor the action sees it.
        if (!userInput.element) return
        // Clearing the flag lets exactly one change through per touch. A second change with no new
        // touch is dropped.
        userInput.element = false
        wrapper.isChecked = isChecked
        action(book, isChecked)
    }
}

class UserInputTouchListener(val userInput: Ref.BooleanRef) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        userInput.element = true
        // Returning false leaves the touch unconsumed, so the button still handles it and toggles.
        // That toggle then reaches the check listener with the flag already set.
        return false
    }
}
