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

// J17 (collections): the collections screen as a signed-in user drives it; the server stand-in
// holds what the user did.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CollectionsScreenTest {
    private var userId = 0L
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        DetailsTestSupport.startApp()
        userId = DetailsTestSupport.logIn()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CollectionsFragment(), "MyCollectionsFragment").commitNow()
    }

    @After
    fun tearDown() = DetailsTestSupport.stop()

    private fun onServer() = server.store().collectionsOf(userId).map { it.name }.toSet()

    private fun rows(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_collections)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_collectionName).text.toString() }
    }

    /** Swipes the row of [name] to the left and taps the swipe button at [button]. */
    private fun swipeAndTap(name: String, button: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_collections)
        val position = rows().indexOf(name)
        val holder = list.findViewHolderForAdapterPosition(position)!!
        val controller = ((list.adapter as CollectionsAdapter2).listUpdateAction as SetCollectionsLambda).controller
        controller.onChildDraw(android.graphics.Canvas(), list, holder, -1000f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        controller.onSwiped(holder, ItemTouchHelper.LEFT)
        controller.buttons[button].listener.onClick(position)
    }

    private fun create(name: String) {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_add_collection, 0)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_newCollection).setText(name)
        dialog.findViewById<AppCompatButton>(R.id.btn_add).performClick()
        waitFor("$name on the screen and the server") { name in rows() && name in onServer() }
    }

    @Test
    fun createRenameDeleteWithUndo() {
        create("Poetry")
        create("History")
        waitFor("the server's ids in the list") {
            (activity.findViewById<RecyclerView>(R.id.rv_collections).adapter as CollectionsAdapter2).collections.all { it.universalId != 0L }
        }
        // the list's reloads after each creation settle
        repeat(20) { DetailsTestSupport.idle(); Thread.sleep(25) }

        swipeAndTap("Poetry", 0)
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.et_collectionTitle).setText("Verse")
        edit.findViewById<AppCompatButton>(R.id.btn_add).performClick()
        waitFor("the new name on the server") { "Verse" in onServer() && "Poetry" !in onServer() }
        assertEquals(listOf("History", "Verse"), rows().sorted())

        swipeAndTap("History", 1)
        waitFor("History gone from the server") { "History" !in onServer() }
        assertEquals(listOf("Verse"), rows())

        // the snackbar's undo brings it back to the list (the server's copy stays deleted: undo
        // restores only the local row, see the report)
        DetailsTestSupport.idle()
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor("History back in the list") { rows().sorted() == listOf("History", "Verse") }
    }
}
