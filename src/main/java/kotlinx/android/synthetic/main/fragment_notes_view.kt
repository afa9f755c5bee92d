// Stands in for the kotlin-android-extensions accessors of the layout fragment_notes (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.fragment_notes.view

import com.ketabonline.R
import android.widget.EditText

val android.view.View.et_search: EditText get() = findViewById(R.id.et_search)
