/*
 * Dialog for writing a note on a text selection or editing an existing one. newInstance stores the
 * note id, selection range, selected text and an index in the arguments, where an id of 0 marks a
 * new note. onViewCreated loads an existing note through the activity-shared BookViewModel and
 * observes selectedPart through NoteTextObserver. It also stamps the current time and wires
 * btn_deleteNote. Saving happens when the view is destroyed: updateNote for an existing id, or
 * saveTextToNote for a new one.
 */
package app.reader.dialogs

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.book.viewmodel.BookViewModel
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NoteEditDialog : DialogFragment() {
    /**
     * Scoped to the host activity, so the reader and this dialog act on the same selectedPart and
     * notes.
     */
    val viewModel: BookViewModel by sharedViewModel()


    companion object {
        private const val ARG_NOTE_ID = "arg_note_id"
        private const val ARG_START = "arg_selection_start"
        private const val ARG_END = "arg_selection_end"
        private const val ARG_TEXT = "arg_selection_text"
        private const val ARG_INDEX = "arg_similarity_index"

        // Values go into the arguments Bundle, not fields, so they outlive the fragment being
        // recreated.
        fun newInstance(
            noteId: Long,
            start: Int,
            end: Int,
            selText: String,
            index: Int
        ): NoteEditDialog {
            return NoteEditDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_NOTE_ID, noteId)
                    putInt(ARG_START, start)
                    putInt(ARG_END, end)
                    putString(ARG_TEXT, selText)
                    putInt(ARG_INDEX, index)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, which is why it is done here,
        // ahead of the view being added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_note_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared on every close, whether or not anything is saved below.
        viewModel.selectedPart.value = null
        val args = arguments
        // Empty field text saves nothing. So closing a new note untouched creates no note, and
        // clearing an existing note's text leaves the stored note unchanged.
        if (args != null && requireView().findViewById<EditText>(R.id.et_note).text.length > 0) {
            // getLong returns 0 for a missing key, and takeIf turns 0 into null, so both cases are
            // treated as a new note.
            val noteId = args.getLong(ARG_NOTE_ID).takeIf { it != 0L }
            if (noteId != null) {
                viewModel.updateNote(
                    noteId,
                    requireView().findViewById<EditText>(R.id.et_note).text.toString(),
                )
            } else if (activity?.isChangingConfigurations != true) {
                // On a configuration change the field text is restored in the recreated dialog,
                // which saves the new note when it closes.
                Log.e("ADADADADADAD", args.getLong(ARG_INDEX).toString())
                // The new note is attached using the stored index, start, end and selected text; a
                // missing text argument becomes an empty string.
                viewModel.saveTextToNote(
                    args.getInt(ARG_INDEX),
                    args.getInt(ARG_START),
                    args.getInt(ARG_END),
                    requireView().findViewById<EditText>(R.id.et_note).text.toString(),
                    args.getString(ARG_TEXT) ?: ""
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments
        if (args != null) {
            // Same 0-means-new rule as in onDestroyView; only an existing note is fetched.
            val noteId = args.getLong(ARG_NOTE_ID).takeIf { it != 0L }
            if (noteId != null) {
                viewModel.getNote(noteId)
            }
        }


        // Bound to viewLifecycleOwner, so the observer detaches with this view.
        viewModel.selectedPart.observe(viewLifecycleOwner, NoteTextObserver(this))

        val noteDate = requireView().findViewById<TextView>(R.id.tv_noteDate)
        val currentTime: Date = Calendar.getInstance().time
        // 12-hour time with an AM/PM marker, day and month names in the device locale. It shows
        // when the dialog opened, even for an existing note.
        val sdf = SimpleDateFormat("E, dd MMM yyyy - hh:mm a", Locale.getDefault())
        noteDate.text = sdf.format(currentTime)

        requireView().findViewById<ImageView>(R.id.btn_deleteNote)
            .setOnClickListener(SaveNoteClickListener(this))
    }
}
