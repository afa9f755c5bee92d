// Stands in for the kotlin-android-extensions accessors of the layout book_details_part_read_item (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.book_details_part_read_item.view

import com.ketabonline.R
import android.view.View
import android.widget.TextView

val android.view.View.tv_partName: TextView get() = findViewById(R.id.tv_partName)
val android.view.View.tv_pageCount: TextView get() = findViewById(R.id.tv_pageCount)
val android.view.View.bt_readPart: TextView get() = findViewById(R.id.bt_readPart)
val android.view.View.divider: View get() = findViewById(R.id.divider)
