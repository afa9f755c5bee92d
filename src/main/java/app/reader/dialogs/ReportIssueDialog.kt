/*
 * Bottom sheet for reporting an issue in the book. It shares the activity's BookViewModel and
 * exposes it through getBookViewModel. The submit button goes to SubmitCorrectionClickListener.
 * bookIndexResult is watched by ResultObserver while the view lives. Both helpers receive this
 * fragment.
 */
package app.reader.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import app.book.viewmodel.BookViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ReportIssueDialog : BottomSheetDialogFragment() {

    private val viewModel: BookViewModel by sharedViewModel()

    /** The reader's view model, shared with the activity. */
    fun getBookViewModel(): BookViewModel = viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested before the sheet's content view is set, as window features require.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.report_issue_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.button_submit)
            .setOnClickListener(SubmitCorrectionClickListener(this))
        // Tied to viewLifecycleOwner, so reopening the sheet does not stack observers.
        viewModel.bookIndexResult.observe(viewLifecycleOwner, ResultObserver(this))

    }
}
