package app.bookmenu

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.book.viewmodel.BookViewModel
import app.book.viewmodel.BookmarkStateChecker
import app.book.viewmodel.TogglePageBookmarkCoroutine
import app.book.viewmodel.getBookStatus
import app.book.viewmodel.toggleBookFavourite
import app.reader.model.Book
import app.settings2.BookPreferences
import app.ui.util.ContextHolder
import com.ketabonline.R
import com.ketabonline.stubs.billing.BookStore
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

// BookMenuSheet was written against another version of the reader's view model; these are the
// members it reads, over this version's BookViewModel.

/** Reads again whether the page shown is bookmarked (isLoadingIndex). */
fun BookViewModel.checkIfBookmarked() {
    viewModelScope.launch { BookmarkStateChecker(this@checkIfBookmarked)() }
}

/** Bookmarks the page shown, or removes its bookmark. */
suspend fun BookViewModel.insertBookMarkPage() = TogglePageBookmarkCoroutine(this)()

/**
 * The other version's book state (0 and 1: whether its details can be opened, 2 and 3: a sync
 * state); this version keeps no such state, so it is never set.
 */
val BookViewModel.pendingPageRange: LiveData<Int>
    get() = MutableLiveData()

/**
 * 0: the share item; 1: "add to the library", the purchase path. This version keeps no such
 * state, so it is never set.
 */
val BookViewModel.libraryState: LiveData<Int>
    get() = MutableLiveData()

/** 0 while the book is locked (the unlock item shows), 1 once it can be read. */
val BookViewModel.readableState: LiveData<Int>
    get() = Transformations.map(isTextReadable) { if (it) 1 else 0 }

/** Emits false whenever the text size changes; the label then reads [numberOfFontSize]. */
val BookViewModel.textSize: LiveData<Boolean>
    get() = Transformations.map(fontSize) { false }

/** The text size as a size in points, 24 standing for the middle step. */
val BookViewModel.numberOfFontSize: Int
    get() = 18 + 3 * (fontSize.value ?: 2)

val BookViewModel.readingTheme: LiveData<Int>
    get() = backgroundColor

/** The share text of the page shown: the book's title and the link to the page. */
fun BookViewModel.shareBookText(): Intent {
    val context = ContextHolder.appContext!!
    val book = currentBook
    val text = (book?.title.toString() + '\n' + context.getString(R.string.link) + ": " + context.getString(R.string.site_url) +
        "/books/" + book?.id + "/read?page=" + (getCurrentPageIndex() + 1) + '\n' +
        context.getString(R.string.shared_by) + ": " + context.getString(R.string.app_name) + '\n').trim()
    return Intent.createChooser(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain"), null)
}

/** Hands the share of the page to the app the user picks. */
fun BookViewModel.insertBookElementList(intent: Intent) {
    ContextHolder.appContext?.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Makes the book a favourite ([favourite] true) or not, when it is not so already. */
suspend fun BookViewModel.addBookToFavourite(favourite: Boolean) {
    val book = currentBook ?: return
    if (statusLiveData.value?.favourite != favourite) toggleBookFavourite(book)
}

/** Reads the book's favourite state again. */
suspend fun BookViewModel.syncBookToFavourite() = getBookStatus()

suspend fun BookViewModel.mergeBookWithServerData() = getBookStatus()

/** The book as the purchase path reads it: [3] its id, [6] its address name. */
fun BookViewModel.getBookInfo(): List<String> {
    val book = currentBook
    return listOf(book?.title.toString(), book?.description.orEmpty(), book?.language.orEmpty(), book?.id.toString(), "", "", book?.slug.orEmpty())
}

/**
 * Adds a book the user has paid for to the library, giving the address of its download: the
 * store's (BookStore, a stand-in: no book is paid for) answer for the book's address name [6].
 * Null sends the menu to the purchase screen.
 */
fun BookViewModel.addBookToLibrary(bookInfo: List<String>): Nothing? = BookStore.paidBookAddress(bookInfo[6])

/**
 * Downloads a paid book from [uri]. The store gives no address (its type holds none), so there is
 * nothing to download.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun BookViewModel.downloadBookWithUri(uri: Nothing?, bookId: Int) {
}

/** The cover handed to the purchase screen; this version keeps none. */
val BookViewModel.bookThumbImage: Parcelable?
    get() = null

/** The first author's name, the author item's "favourite author" answer ("" for none). */
fun BookViewModel.authorContribution(): String = currentBook?.authors?.firstOrNull()?.name?.toString().orEmpty()

/** The book's contributors as the other version passes them (this version's authors are no parcels). */
val Book.contributors: List<Parcelable>?
    get() = null

val Book.slug: String
    get() = id.toString()

/** The page theme is black: the page's background colour is black. */
object ThemePreference {
    val isBlackMode: Boolean
        get() = GlobalContext.get().get<BookPreferences>().bookBackgroundColor == Color.BLACK
}
