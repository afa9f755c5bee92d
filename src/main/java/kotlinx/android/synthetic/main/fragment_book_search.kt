/*
 * Each getter reads through requireView(), so it throws IllegalStateException before the view is
 * created or after it is destroyed. Every access is a new lookup.
 */
package kotlinx.android.synthetic.main.fragment_book_search

import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ketabonline.R

// The views of fragment_book_search that the fragment reads by id, as kotlin-android-extensions
// gave them (Kotlin 1.9 has no such plugin).

val Fragment.et_search: EditText get() = requireView().findViewById(R.id.et_search)
/**
 * fragment_book_content_menu declares the same toolbar property on Fragment, so a file importing
 * both packages must alias one of them.
 */
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.rv_searchResults: RecyclerView get() = requireView().findViewById(R.id.rv_searchResults)
/**
 * Both this container and initialContent are NestedScrollViews inside the same layout.
 */
val Fragment.searchResultsContainer: NestedScrollView get() = requireView().findViewById(R.id.searchResultsContainer)
val Fragment.initialContent: NestedScrollView get() = requireView().findViewById(R.id.initialContent)
val Fragment.tv_recentSearches: TextView get() = requireView().findViewById(R.id.tv_recentSearches)
val Fragment.rv_recentSearches: RecyclerView get() = requireView().findViewById(R.id.rv_recentSearches)
/**
 * The ProgressBar shown while a search runs.
 */
val Fragment.searchProgress: ProgressBar get() = requireView().findViewById(R.id.searchProgress)
