package kotlinx.android.synthetic.main.book_search_results_item.view

import android.view.View
import android.widget.TextView
import com.ketabonline.R

// The views of book_search_results_item that the adapter reads by id on a row, as
// kotlin-android-extensions gave them (Kotlin 1.9 has no such plugin).

val View.tv_pageNumber: TextView get() = findViewById(R.id.tv_pageNumber)
val View.tv_pageContent: TextView get() = findViewById(R.id.tv_pageContent)
val View.separator: View get() = findViewById(R.id.separator)
