/*
 * Binds the default book row, which adds an as-printed label and the first author's name to the
 * compact row's cover, title, checkbox and status button. The checkbox uses a touch listener and a
 * change listener that share one BooleanRef, instead of detaching the listener before restoring
 * isChecked. The download state selects the button's action the same way as in the compact row.
 */
package app.book.parts.listeners

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import app.api.model.BookWrapper
import app.reader.model.Book
import app.reader.model.DownloadState
import app.reader.model.HighlightAction
import app.ui.util.loadCover
import com.ketabonline.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BooksItemsDefault(
	books: ArrayList<BookWrapper>,
	name: String,
	val downloadAction: (book: Book) -> Unit,
	val updateAction: (book: Book) -> Unit,
	val readAction: (book: Book) -> Unit,
	val checkItemAction: (book: Book, isChecked: Boolean) -> Unit,
	clickAction: (book: Book) -> Unit,
) : BaseBooksAdapter(books, R.layout.books_list_item_default, name, clickAction
) {
	@SuppressLint("ClickableViewAccessibility")
	override fun bindView(position: Int, view: View, isUserInput: Boolean) {
		super.bindView(position, view, isUserInput)
		val bookWrapper = items[position]
		
		
		val book = bookWrapper.book
		
		// When printStatus is null, the label's visibility is left untouched; otherwise INVISIBLE
		// hides the label but keeps its space in the layout.
		book.printStatus?.let {
			val asPrintedLabel = view.findViewById<TextView>(R.id.tv_asPrinted)
			asPrintedLabel.visibility = if (it == HighlightAction.MATCHES_PRINTED) View.VISIBLE else View.INVISIBLE
		}
		
		view.findViewById<ImageView>(R.id.iv_bookCover).loadCover(book.imageUrl, book.colors)
		
		val cHoose = view.findViewById<AppCompatCheckBox>(R.id.checkbox_selectBook)
		
		
		cHoose.isVisible = isUserInput
		
		// This is set before this bind's listeners are attached, so only a listener from an
		// earlier bind of this view can see the change.
		cHoose.isChecked = bookWrapper.isChecked
		Log.d("checked", "bind() -> bookWrapper.isChecked = ${bookWrapper.isChecked}")
		
		// set by the touch listener so that only user taps are reported as checks
		var userInput = Ref.BooleanRef()
		cHoose.setOnTouchListener(UserInputTouchListener(userInput))
		cHoose.setOnCheckedChangeListener(
			UserCheckChangeListener(userInput, bookWrapper, checkItemAction, book)
		)
		
CoroutineScope(Dispatchers.Main).launch {
	book.title.toFlow().collect{
		view.findViewById<TextView>(R.id.tv_bookTitle).text = it
	}
}
		
		// Blank when authors is null or empty, or when the first author has no name.
		view.findViewById<TextView>(R.id.tv_authorName).text =
			book.authors?.firstOrNull()?.name?.toString() ?: ""
		
		// button
		val buttonView = view.findViewById<TextView>(R.id.tv_bookAction)
		buttonView.applyStatus(bookWrapper.status)
		
		
		// action
		// Action button
		val actionType = bookWrapper.status.downloaded
		// DOWNLOAD_REQUIRED and LOCAL_DELETE both map to downloadAction; a book in DOWNLOADING or
		// INSTALLING gets a button that ignores taps.
		val action: View.OnClickListener = when (actionType) {
			DownloadState.DOWNLOAD_REQUIRED -> BookActionClickListener(book, downloadAction)
			DownloadState.UPDATE_REQUIRED -> BookActionClickListener(book, updateAction)
			DownloadState.READY -> BookActionClickListener(book, readAction)
			DownloadState.DOWNLOADING -> NoActionClickListener
			DownloadState.INSTALLING -> NoActionClickListener
			DownloadState.LOCAL_DELETE -> BookActionClickListener(book, downloadAction)
		}
		
		
		buttonView.setOnClickListener(action)
	}
}
