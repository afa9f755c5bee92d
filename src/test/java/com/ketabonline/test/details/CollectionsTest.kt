/*
 * Tests the add-collection dialog against CollectionsViewModel from the Koin graph, with the demo
 * user logged in. A named collection must reach the server's store for this user and then appear
 * in the view model's local list. An empty name must show the dialog's error, keep the dialog open
 * and leave the server's count unchanged.
 */
package com.ketabonline.test.details

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.ui.collections.AddCollectionDialog
import app.ui.collections.CollectionsViewModel
import com.ketabonline.R
import com.ketabonline.stubs.Store
import com.ketabonline.test.details.DetailsTestSupport.server
import com.ketabonline.test.details.DetailsTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Making a collection: a collection made in the add-collection dialog is stored locally and,
// for a signed-in user online, reaches the server stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CollectionsTest {
    private var userId = 0L
    private lateinit var vm: CollectionsViewModel
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        DetailsTestSupport.startApp()
        userId = DetailsTestSupport.logIn()
        vm = GlobalContext.get().get()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = DetailsTestSupport.stop()

    /**
     * The collections the server holds for this test's user.
     */
    private fun serverCollections(): List<Store.Collection> = server.store().collectionsOf(userId)

    /**
     * Opens the dialog, types the name and clicks add, as a user would.
     */
    private fun createThroughTheDialog(name: String) {
        val dialog = AddCollectionDialog(vm, activity)
        dialog.show()
        dialog.findViewById<EditText>(R.id.et_newCollection).setText(name)
        dialog.findViewById<AppCompatButton>(R.id.btn_add).performClick()
    }

    @Test
    fun aCollectionMadeInTheDialogIsStoredAndReachesTheServer() {
        createThroughTheDialog("Poetry")
        // The server is checked first. getCollections is then called to refresh the local list,
        // which must include the new collection.
        waitFor("the collection on the server") { serverCollections().any { it.name == "Poetry" } }
        vm.getCollections()
        waitFor("the local list") { vm.collections.value?.any { it.title == "Poetry" } == true }
    }

    @Test
    fun anEmptyNameIsRefusedAndNothingIsCreated() {
        // The count taken before the click is what must still hold at the end.
        val before = serverCollections().size
        val dialog = AddCollectionDialog(vm, activity)
        dialog.show()
        // Clicks add with the name field left empty.
        dialog.findViewById<AppCompatButton>(R.id.btn_add).performClick()
        assertEquals(activity.getString(R.string.message_empty_collection_name),
            dialog.findViewById<EditText>(R.id.et_newCollection).error.toString())
        assertTrue(dialog.isShowing)
        // Runs the pending main-looper work so any request the click had posted would have gone
        // out before the count is compared.
        DetailsTestSupport.idle()
        assertEquals(before, serverCollections().size)
    }
}
