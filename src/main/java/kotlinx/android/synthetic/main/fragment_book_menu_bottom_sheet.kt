/*
 * Each getter looks its view up through requireView(), which throws IllegalStateException when the
 * fragment has no view, so it works only between onCreateView and onDestroyView. Every access
 * searches the view tree again.
 */
package kotlinx.android.synthetic.main.fragment_book_menu_bottom_sheet

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ketabonline.R

// The views of fragment_book_menu_bottom_sheet that BookMenuSheet reads by id, as kotlin-android-extensions
// gave them (Kotlin 1.9 has no such plugin).

val Fragment.tv_bookmarkPage: TextView get() = requireView().findViewById(R.id.tv_bookmarkPage)
/**
 * Names here match some in the .view package of the same layout. Which one a caller gets depends
 * on the import and on whether the receiver is a Fragment or a View.
 */
val Fragment.tv_sharePage: TextView get() = requireView().findViewById(R.id.tv_sharePage)
val Fragment.tv_addBookToFavorite: TextView get() = requireView().findViewById(R.id.tv_addBookToFavorite)
val Fragment.tv_removeBook: TextView get() = requireView().findViewById(R.id.tv_removeBook)
val Fragment.tv_shareBook: TextView get() = requireView().findViewById(R.id.tv_shareBook)
val Fragment.tv_exportBook: TextView get() = requireView().findViewById(R.id.tv_exportBook)
val Fragment.tv_bookInfo: TextView get() = requireView().findViewById(R.id.tv_bookInfo)
val Fragment.tv_authorInfo: TextView get() = requireView().findViewById(R.id.tv_authorInfo)
val Fragment.tv_reportIssue: TextView get() = requireView().findViewById(R.id.tv_reportIssue)
