/*
 * Plain dialog for naming a new collection. The add button hands this dialog, and through it
 * viewModel, to CreateCollectionConfirmListener, while cancel only dismisses.
 */
package app.ui.collections

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.ketabonline.R

class AddCollectionDialog(val viewModel: CollectionsViewModel, context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.collections_add_collection)
        // Caps names at 50 characters; pasted text longer than that is cut to fit.
        findViewById<EditText>(R.id.et_newCollection).filters = arrayOf(InputFilter.LengthFilter(50))
        findViewById<AppCompatButton>(R.id.btn_add).setOnClickListener(CreateCollectionConfirmListener(this))
        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener(DismissDialogClickListener(this))
    }
}
