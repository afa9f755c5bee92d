/*
 * Exercises CollectionsFragment, hosted in a bare AppCompatActivity with a logged-in user, and
 * checks both the rows on screen and what the server's store records for that user. The helpers
 * perform the gestures. create goes through the toolbar menu and the add dialog. swipeAndTap
 * drives the list's swipe controller directly and presses one of its buttons; the tests use 0 to
 * edit and 1 to delete. rows lays the list out and reads each row's name. Deletes wait for the
 * undo snackbar to time out, and snackbarTimesOut forces that by advancing the main looper. One
 * test also covers a collection created offline and synced later by CollectionOperationCoroutine.
 */
package com.ketabonline.test.home

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.collections.CollectionsAdapter2
import app.ui.collections.CollectionsFragment
import app.ui.collections.SetCollectionsLambda
import com.google.android.material.snackbar.Snackbar
import com.ketabonline.R
import com.ketabonline.test.details.DetailsTestSupport
import com.ketabonline.test.details.DetailsTestSupport.server
import com.ketabonline.test.details.DetailsTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.content.ComponentName
import app.books.list.BooksFragment
import app.book.parts.listeners.BooksAdapter
import org.junit.Assert.assertTrue
import app.bookstore.library.CollectionOperationCoroutine
import app.books.list.RemoveSwipeCallback
import app.reader.model.Book
import app.reader.model.HtmlContainer
import kotlinx.coroutines.runBlocking
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

// Collections: the collections screen as a signed-in user drives it; the server stand-in
// holds what the user did.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CollectionsScreenTest {
    /**
     * Set by logIn in setUp; onServer selects the server's collections by it.
     */
    private var userId = 0L
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        DetailsTestSupport.startApp()
        userId = DetailsTestSupport.logIn()
        // The fragment is added with commitNow, so its views exist when setUp returns; the tag
        // MyCollectionsFragment is used later to reach its view model.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CollectionsFragment(), "MyCollectionsFragment").commitNow()
    }

    @After
    fun tearDown() = DetailsTestSupport.stop()

    /**
     * Names only, as a set, so order and duplicates on the server do not affect the checks.
     */
    private fun onServer() = server.store().collectionsOf(userId).map { it.name }.toSet()

    private fun rows(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_collections)
        // Only laid-out children exist, so childCount counts the rows that fit in the 2000-pixel
        // height, not the adapter's items.
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_collectionName).text.toString() }
    }

    /** Swipes the row of [name] to the left and taps the swipe button at [button]. */
    private fun swipeAndTap(name: String, button: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_collections)
        // The index among laid-out children is used as the adapter position; this holds only while
        // every row is on screen and the list is not scrolled.
        val position = rows().indexOf(name)
        val holder = list.findViewHolderForAdapterPosition(position)!!
        // The swipe controller is reached through the adapter's update action, cast to
        // SetCollectionsLambda.
        val controller = ((list.adapter as CollectionsAdapter2).listUpdateAction as SetCollectionsLambda).controller
        // An onChildDraw call with dX -1000 in the swipe state imitates a full left swipe being
        // drawn, and onSwiped then marks the row as swiped; the chosen button's listener receives
        // the row's position.
        controller.onChildDraw(android.graphics.Canvas(), list, holder, -1000f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        controller.onSwiped(holder, ItemTouchHelper.LEFT)
        controller.buttons[button].listener.onClick(position)
    }

    private fun create(name: String, offline: Boolean = false) {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_add_collection, 0)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_newCollection).setText(name)
        dialog.findViewById<AppCompatButton>(R.id.btn_add).performClick()
        // An offline creation never reaches the server, so offline = true waits only for the row.
        waitFor("$name on the screen and the server") { name in rows() && (offline || name in onServer()) }
    }

    @Test
    fun createRenameDeleteWithUndo() {
        create("Poetry")
        create("History")
        // A row created locally has a non-positive universalId; once every id is positive, the
        // server's ids have come back, so later edits and deletes address records on the server.
        waitFor("the server's ids in the list (a local one is negative)") {
            (activity.findViewById<RecyclerView>(R.id.rv_collections).adapter as CollectionsAdapter2).collections.all { it.universalId > 0L }
        }
        // the list's reloads after each creation settle
        repeat(20) { DetailsTestSupport.idle(); Thread.sleep(25) }

        // Button 0 of the swipe opens the edit dialog, whose save button has the same id as the
        // add dialog's.
        swipeAndTap("Poetry", 0)
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.et_collectionTitle).setText("Verse")
        edit.findViewById<AppCompatButton>(R.id.btn_add).performClick()
        waitFor("the new name on the server") { "Verse" in onServer() && "Poetry" !in onServer() }
        // Sorted, because the list's order is not what is being checked.
        assertEquals(listOf("History", "Verse"), rows().sorted())

        // Button 1 deletes: the row leaves the list at once, while the server call waits for the
        // snackbar.
        swipeAndTap("History", 1)
        waitFor("History gone from the list") { rows() == listOf("Verse") }
        // the snackbar's undo brings it back; its delete was never sent, so the server keeps it
        DetailsTestSupport.idle()
        // snackbar_action is the Material snackbar's action button, which here is the undo.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor("History back in the list") { rows().sorted() == listOf("History", "Verse") }
        // Letting the snackbar time out after the undo must send no delete, which the assert below
        // confirms.
        snackbarTimesOut()
        assertTrue(onServer().containsAll(listOf("History", "Verse")))

        // without undo, the delete reaches the server once the snackbar has gone
        swipeAndTap("History", 1)
        waitFor("History gone from the list") { rows() == listOf("Verse") }
        snackbarTimesOut()
        // The delete is sent only after the snackbar has timed out, so this wait follows
        // snackbarTimesOut.
        waitFor("History gone from the server") { "History" !in onServer() }
    }

    @Test
    fun aCollectionOpensOnItsBooksAndOneIsRemovedFromIt() {
        // Only this test starts WorkManager, and it does so before any collection work.
        DetailsTestSupport.startWorkManager(activity.application)
        create("Tales")
        // A lambda, so each call reads the server's current copy of Tales.
        val onServerTales = { server.store().collectionsOf(userId).first { it.name == "Tales" } }
        // Waits until the local row carries the server's id; tales, captured next, is then the
        // synced record that addToCollection receives.
        waitFor("the server's id in the list") { talesRow().universalId == onServerTales().id }
        val tales = talesRow()
        val bookId = server.store().books.keys.first()
        // A minimal Book for an id that the server already holds; only the id is compared later.
        val book = Book(id = bookId, description = null, info = null, downloadStatus = "DOWNLOAD_REQUIRED", language = "ar",
            title = HtmlContainer("كتاب"), publicationDate = null, colors = emptyList(), creationDate = null,
            updatedDate = null, bookMeta = emptyList(), views = 0, readersChoice = 0, files = null)
        val vm = (activity.supportFragmentManager.findFragmentByTag("MyCollectionsFragment") as CollectionsFragment).myCollectionsViewModel
        // addToCollection is a suspend function, run on the test thread by runBlocking.
        runBlocking { vm.addToCollection(book, tales, null) }
        waitFor("the book in the collection on the server") { bookId in onServerTales().books }
        // the download service the book list binds, as the device hands it over
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, BookDownloadService::class.java), android.os.Binder())

        val list = activity.findViewById<RecyclerView>(R.id.rv_collections)
        // Tapping the row opens BooksFragment for that collection.
        list.getChildAt(rows().indexOf("Tales")).performClick()
        DetailsTestSupport.idle()
        val books = (activity.supportFragmentManager.findFragmentByTag("BooksFragment") as BooksFragment).requireView().findViewById<RecyclerView>(R.id.rv_books)
        waitFor("the collection's book") { (books.adapter as? BooksAdapter)?.bookItem?.count == 1 }

        // the row's remove swipe button
        books.measure(0, 0); books.layout(0, 0, 480, 2000)
        // The last ItemTouchHelper among the item decorations is taken as the one that carries the
        // remove swipe.
        val helper = (0 until books.itemDecorationCount).map { books.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()
        // ItemTouchHelper keeps its callback in the private mCallback field; reflection reads it
        // to get the RemoveSwipeCallback.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as RemoveSwipeCallback
        val holder = books.findViewHolderForAdapterPosition(0)!!
        swipe.onChildDraw(android.graphics.Canvas(), books, holder, -1000f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        swipe.onSwiped(holder, ItemTouchHelper.LEFT)
        // Unlike the collections controller, these buttons hold their own position, which is
        // passed to the listener.
        swipe.buttons[0].let { it.listener.onClick(it.position) }
        waitFor("the emptied list") { (books.adapter as BooksAdapter).bookItem.count == 0 }
        val collectionDao = GlobalContext.get().get<my.gardatra.grandlibrary.data.room.GrandDatabase>().getHistoryDao()
        // Zero rows for the collection and book pair means the link is gone from the local
        // database too.
        assertEquals(0, runBlocking { collectionDao.countBooksInCollection(tales.id, bookId) })
        // and on the server, so the next pull of collections does not bring it back
        waitFor("the book out of the collection on the server") { bookId !in onServerTales().books }
    }

    /**
     * The first row titled Tales; first throws NoSuchElementException if there is none.
     */
    private fun talesRow() = (activity.findViewById<RecyclerView>(R.id.rv_collections).adapter as CollectionsAdapter2).collections.first { it.title == "Tales" }

    @Test
    fun offlineAnUndoneDeleteKeepsTheQueuedCollectionForTheSync() {
        // Offline, the new collection stays queued on the device.
        DetailsTestSupport.offline()
        create("Travel", offline = true)
        // Lets the list's reloads settle before the swipe, as in the other tests.
        repeat(20) { DetailsTestSupport.idle(); Thread.sleep(25) }
        swipeAndTap("Travel", 1)
        // The undo is clicked only after the snackbar exists.
        waitFor("the undo snackbar") { activity.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        snackbarTimesOut()
        waitFor("Travel back in the list") { "Travel" in rows() }

        DetailsTestSupport.online()
        // ANDROID_ID is given a value before the sync is invoked.
        android.provider.Settings.Secure.putString(activity.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-c")
        // The sync is invoked directly on the test thread, without WorkManager; finding Travel on
        // the server afterwards shows that the undone delete left the queued creation in place.
        runBlocking { CollectionOperationCoroutine(GlobalContext.get().get(), kotlin.jvm.internal.Ref.ObjectRef())() }
        assertEquals(true, "Travel" in onServer())
    }

    // a collection deleted without undo stays gone when the collections are read again
    @Test
    fun aDeletedCollectionIsNotListedAgain() {
        create("Maps")
        waitFor("the server's id in the list") { (activity.findViewById<RecyclerView>(R.id.rv_collections).adapter as CollectionsAdapter2).collections.all { it.universalId > 0L } }
        repeat(20) { DetailsTestSupport.idle(); Thread.sleep(25) }
        swipeAndTap("Maps", 1)
        waitFor("Maps gone from the list") { rows().isEmpty() }
        snackbarTimesOut()
        waitFor("Maps gone from the server") { "Maps" !in onServer() }
        // A fresh fragment reads the collections again, so a deleted collection that came back
        // would appear in the rows.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, CollectionsFragment()).commitNow()
        repeat(20) { DetailsTestSupport.idle(); Thread.sleep(25) }
        assertEquals(emptyList<String>(), rows())
    }

    /**
     * Runs the main looper's tasks that are due within eight seconds, long enough for the snackbar
     * to time out.
     */
    private fun snackbarTimesOut() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
}
