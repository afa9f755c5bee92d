// Stands in for the kotlin-android-extensions accessors of the layout book_note_list_item (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.book_note_list_item.view

import com.ketabonline.R
import android.widget.TextView

val android.view.View.tv_note: TextView get() = findViewById(R.id.tv_note)
val android.view.View.tv_noteContent: TextView get() = findViewById(R.id.tv_noteContent)
val android.view.View.tv_pageNumber: TextView get() = findViewById(R.id.tv_pageNumber)
