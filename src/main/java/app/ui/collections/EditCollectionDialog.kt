/*
 * Dialog for renaming a collection. It shows collections_edit_dailog with the title field
 * prefilled and capped at 50 characters. The confirm button is wired to
 * RenameCollectionConfirmListener and the cancel button to DismissDialogButtonListener, each given
 * this dialog. Every findViewById here depends on setContentView having run first.
 */
package app.ui.collections

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import app.reader.model.BookCollection
import com.ketabonline.R

class EditCollectionDialog(
    val collection: BookCollection,
    val viewModel: CollectionsViewModel,
    context: Context
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.collections_edit_dailog)
        val filters = arrayOfNulls<InputFilter>(1)
        // The filter is set before the title is appended, so a stored title longer than 50
        // characters is cut to 50 when shown.
        filters[0] = InputFilter.LengthFilter(50)
        findViewById<EditText>(R.id.et_collectionTitle).filters =
            filters as Array<out InputFilter>?
        findViewById<EditText>(R.id.et_collectionTitle).text.append(collection.title)
        findViewById<AppCompatButton>(R.id.btn_add).setOnClickListener(
            RenameCollectionConfirmListener(
                this
            )
        )
        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener(
            DismissDialogButtonListener(this)
        )
    }
}
