/*
 * The getters take any View as receiver, so they work on the inflated sheet root or any ancestor
 * that holds these ids. Each access searches the view tree again.
 */
package kotlinx.android.synthetic.main.fragment_book_menu_bottom_sheet.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ketabonline.R

// The views of fragment_book_menu_bottom_sheet that BookMenuSheet reads by id, as kotlin-android-extensions
// gave them (Kotlin 1.9 has no such plugin).

val View.tv_removeBookmark: TextView get() = findViewById(R.id.tv_removeBookmark)
val View.tv_bookmarkPage: TextView get() = findViewById(R.id.tv_bookmarkPage)
val View.tv_bookInfo: TextView get() = findViewById(R.id.tv_bookInfo)
val View.tv_exportBook: TextView get() = findViewById(R.id.tv_exportBook)
/**
 * This one is an ImageView, so reading it as a TextView fails with a cast error.
 */
val View.tv_motion: ImageView get() = findViewById(R.id.tv_motion)
val View.tv_addBookToFavorite: TextView get() = findViewById(R.id.tv_addBookToFavorite)
val View.tv_shareBook: TextView get() = findViewById(R.id.tv_shareBook)
val View.tv_authorInfo: TextView get() = findViewById(R.id.tv_authorInfo)
val View.tv_unlockBook: TextView get() = findViewById(R.id.tv_unlockBook)
val View.tv_fontSize: TextView get() = findViewById(R.id.tv_fontSize)
val View.tv_background: TextView get() = findViewById(R.id.tv_background)
