/*
 * Binds a compact book row with a cover, a title, a selection checkbox and an action button. The
 * checkbox is shown only when isUserInput is true, and the button's label comes from applyStatus
 * while its tap depends on the download state. The base class bindView runs first and sets the
 * row-wide click.
 */
package app.book.parts.listeners

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import app.api.model.BookWrapper
import app.reader.model.Book
import app.reader.model.DownloadState
import app.ui.util.loadCover
import com.ketabonline.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BooksItemsCompact(
	books: ArrayList<BookWrapper>,
	name: String,
	val downloadAction: (book: Book) -> Unit,
	val updateAction: (book: Book) -> Unit,
	val readAction: (book: Book) -> Unit,
	clickAction: (book: Book) -> Unit,
	val checkItemAction: (book: Book, isChecked: Boolean) -> Unit,
) : BaseBooksAdapter(books, R.layout.books_list_item_compact, name, clickAction
) {
	
	override fun bindView(position: Int, view: View, isUserInput: Boolean) {
		super.bindView(position, view, isUserInput)
		val bookWrapper = items[position]
		val book = bookWrapper.book
		
		Log.d("books", "compact: groupTitle:" + book.title)
		view.findViewById<ImageView>(R.id.iv_bookCover).loadCover(book.imageUrl, book.colors)
		
		val cHoose = view.findViewById<AppCompatCheckBox>(R.id.checkbox_selectBook)
		cHoose.isVisible = isUserInput
		// The listener is removed before isChecked is set, so a listener left from an earlier bind
		// of this view does not report the restored state as a user check.
		cHoose.setOnCheckedChangeListener(null)
		cHoose.isChecked = bookWrapper.isChecked
		cHoose.setOnCheckedChangeListener(BookCheckChangeListener(bookWrapper, checkItemAction, book))
		
		// Collects the title as a flow on the main dispatcher and writes every emitted value into
		// the title view.
		CoroutineScope(Dispatchers.Main).launch {
			book.title.toFlow().collect{
				view.findViewById<TextView>(R.id.tv_bookTitle).text = it
			}
		}
		
		// button
		val buttonView = view.findViewById<TextView>(R.id.tv_bookAction)
		buttonView.applyStatus(bookWrapper.status)
		
		
		// action
		// Action button
		val actionType = bookWrapper.status.downloaded
		// This is a when expression with no else, so every DownloadState value needs a branch
		// here. DOWNLOAD_REQUIRED and LOCAL_DELETE both trigger downloadAction, while DOWNLOADING
		// and INSTALLING give a button that does nothing.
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
