/*
 * Opens the book viewer for each non-null book it receives. It first sets the app-wide reading
 * locale from the book's language and logs an analytics event with the book id and language.
 */
package app.books.list

import android.content.Intent

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

import app.language2.LanguageStore
import app.reader.model.Book

import my.gardatra.grandlibrary.ui.book.content.textBook.BookViewerActivity

class BookOpenObserver(private val fragment: BooksFragment) : Observer<Book> {
    override fun onChanged(book: Book?) {
        if (book != null) {
            // A book without a language clears the locale to null instead of keeping the previous
            // one.
            LanguageStore.locale = book.language?.let { Locale(it) }
            // Skipped when the fragment has no context, for example after it has been detached, so
            // no event is logged and no activity starts.
            fragment.context?.let { context ->
                FirebaseAnalytics.getInstance(context).logEvent("BookViewerActivity", bundleOf("book_id" to book.id, "book_language" to book.language))
                Intent(context, BookViewerActivity::class.java).also {
                    it.putExtra("arg_book_id", book.id)
                    fragment.startActivity(it)
                }
            }
        }
    }
}
