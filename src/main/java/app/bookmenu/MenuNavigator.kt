package app.bookmenu

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import app.reader.dialogs.BookInfoBottomSheet
import com.google.gson.Gson
import com.ketabonline.R

/**
 * BookMenuSheet's routes, which it names as another version's navigation graph does, taken to
 * this app's screens: the reader has no navigation graph.
 */
class MenuNavigator(private val view: View) {
    private val sheet: BookMenuSheet
        get() = FragmentManager.findFragment(view)

    /** Closes the menu. */
    fun popBackStack(): Boolean {
        sheet.dismiss()
        return true
    }

    fun navigate(route: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
        val sheet = sheet
        val book = sheet.getMenuViewModel().currentBook
        when (route) {
            // out of the reader, back to the main screen
            R.id.action_bookContentFragment_to_mainFragment -> sheet.requireActivity().finish()
            R.id.action_bookMenuSheetDialogFragment_to_exportDialogDialogFragment -> ExportBookClickListener(sheet).onClick(view)
            R.id.action_bookMenuSheetDialogFragment_to_completeUserProfileFragment -> ReportIssueClickListener(sheet).onClick(view)
            R.id.action_bookMenuSheetDialogFragment_to_bookIntroductionFragment -> if (book != null) {
                BookInfoBottomSheet().apply { arguments = Bundle().apply { putString("arg_book_meta", Gson().toJson(book.bookMeta)) } }
                    .show(sheet.parentFragmentManager, "BookInfoBottomSheet")
                sheet.dismiss()
            }
            // R.id.action_bookMenuSheetDialogFragment_to_contributorFragment: the sheet sets the
            // author item to FavoriteToggleClickListener, which opens AuthorDetailsFragment.
            // There is no purchase screen: the book stays unpaid and the action is refused.
            R.id.action_bookMenuSheetDialogFragment_to_bookPurchaseFragment ->
                Toast.makeText(sheet.requireContext(), R.string.purchase_required, Toast.LENGTH_LONG).show()
        }
    }
}

/** The menu's navigator, for a view of BookMenuSheet. */
fun View.findNavController(): MenuNavigator = MenuNavigator(this)
