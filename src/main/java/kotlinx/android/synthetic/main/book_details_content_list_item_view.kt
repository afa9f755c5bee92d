// Stands in for the kotlin-android-extensions accessors of the layout book_details_content_list_item (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.book_details_content_list_item.view

import com.ketabonline.R
import android.widget.TextView

val android.view.View.tv_content: TextView get() = findViewById(R.id.tv_content)
