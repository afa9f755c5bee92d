/*
 * Holds a mutable list of BookWrapper entries and implements the shared BookItemsAdapter
 * operations over it. Drawing of each row is left to subclasses, which call this bindView first so
 * that the whole row gets an open-book click listener. The default arrangement is a vertical list.
 */
package app.book.parts.listeners

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.model.BookWrapper
import app.reader.model.Book

abstract class BaseBooksAdapter(
	override val items: ArrayList<BookWrapper>,
	@LayoutRes override val layoutId: Int,
	name: String?,
	val clickAction: (book: Book) -> Unit?,
) : BookItemsAdapter<BookWrapper> {
	override val count: Int
		get() = items.size
	
	override fun removeItem(item: BookWrapper) {
		items.remove(item)
	}
	override fun bindView(position: Int, view: View, isUserInput: Boolean) {
		val book = items[position].book
		view.setOnClickListener(BookOpenClickListener(this, book))
	}
	
	override fun addItems(newItems: List<BookWrapper>) {
		items.addAll(newItems)
	}
	
	override fun getItem(position: Int): BookWrapper {
		return items[position]
	}
	
	/**
	 * Returns the index of the first wrapper whose book has the given id, or -1 when none matches;
	 * for example, ids [5, 9] and id 9 give 1.
	 */
	override fun getPositionForId(id: Long): Int {
		return items.firstOrNull { it.book.id == id }?.run { items.indexOf(this) } ?: -1
	}
	
	override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
		return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
	}
	
}
