// Stands in for the kotlin-android-extensions accessors of the layout book_highlight_list_item (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.book_highlight_list_item.view

import com.ketabonline.R
import android.widget.ImageView
import android.widget.TextView

val android.view.View.iv_color: ImageView get() = findViewById(R.id.iv_color)
val android.view.View.tv_highlightContent: TextView get() = findViewById(R.id.tv_highlightContent)
