// Stands in for the kotlin-android-extensions accessors of the layout bookmark_list_item (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.bookmark_list_item.view

import com.ketabonline.R
import android.widget.TextView

val android.view.View.tv_counter: TextView get() = findViewById(R.id.tv_counter)
val android.view.View.tv_bookmarkContent: TextView get() = findViewById(R.id.tv_bookmarkContent)
val android.view.View.tv_pageNumber: TextView get() = findViewById(R.id.tv_pageNumber)
