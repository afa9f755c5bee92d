// Stands in for the kotlin-android-extensions accessors of the layout fragment_export_book_dialog (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.fragment_export_book_dialog

import com.ketabonline.R
import androidx.appcompat.widget.AppCompatButton

val androidx.fragment.app.Fragment.btn_cancel: AppCompatButton get() = requireView().findViewById(R.id.btn_cancel)
