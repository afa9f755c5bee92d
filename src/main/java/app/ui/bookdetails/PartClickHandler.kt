/*
 * Handles a click on a book part by opening the book viewer at that part's first page, for the
 * book currently held by the details view model. Before starting the activity, it sets the shared
 * locale from the book's language and logs an analytics event with the book's id and language.
 */
package app.ui.bookdetails

import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.language2.LanguageStore
import app.reader.model.Part
import com.google.firebase.analytics.FirebaseAnalytics
import my.gardatra.grandlibrary.ui.book.content.textBook.BookViewerActivity
import java.util.Locale

class PartClickHandler(
    private val viewModel: BookDetailsFragment,
    private val recyclerView: RecyclerView
) : Function1<Part, Unit> {

    override fun invoke(part: Part) {
        Log.d("parts", "clicked part ${part.title}, pageIds = ${part.pageIds}")
        // With no current book, the click does nothing.
        viewModel.bookDetailsViewModel.currentBook?.let { book ->

            LanguageStore.locale = book.language?.let { Locale(it) }

            FirebaseAnalytics.getInstance(recyclerView.context).logEvent(
                "BookViewerActivity",
                bundleOf(
                    "book_id" to book.id,
                    "book_language" to book.language
                )
            )

            val intent = Intent(recyclerView.context, BookViewerActivity::class.java)
            intent.putExtra("arg_book_id", book.id)
            // When the part has no page ids, or the list is empty, this extra is null.
            intent.putExtra("arg_book_page_id", part.pageIds?.firstOrNull())
            viewModel.startActivity(intent)
        }
    }
}
