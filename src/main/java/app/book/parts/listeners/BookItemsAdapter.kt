/*
 * Describes what a book list needs from an adapter: the row layout, access to items and lookup by
 * book id, list editing, binding of a row view, and the layout manager to use.
 */
package app.book.parts.listeners

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.model.BookWrapper

interface BookItemsAdapter<T> {
	abstract val layoutId: Int
	
	abstract val count: Int
	
	abstract val items: List<T>
	
	abstract fun addItems(newItems: List<BookWrapper>)
	
	abstract fun removeItem(item: BookWrapper)
	
	abstract fun getItem(position: Int): T
	
	abstract fun getPositionForId(id: Long): Int
	
	abstract fun bindView(position: Int, view: View, isUserInput: Boolean)
	
	abstract fun createLayoutManager(context: Context): RecyclerView.LayoutManager
}
