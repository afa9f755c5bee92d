// Stands in for the kotlin-android-extensions accessors of the layout fragment_bookmarks (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.fragment_bookmarks

import com.ketabonline.R
import android.widget.EditText

val androidx.fragment.app.Fragment.et_search: EditText get() = requireView().findViewById(R.id.et_search)
