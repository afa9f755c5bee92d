// Stands in for the kotlin-android-extensions accessors of the layout fragment_content (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.fragment_content

import com.ketabonline.R
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

val androidx.fragment.app.Fragment.et_search: EditText get() = requireView().findViewById(R.id.et_search)
val androidx.fragment.app.Fragment.rv_bookContent: RecyclerView get() = requireView().findViewById(R.id.rv_bookContent)
