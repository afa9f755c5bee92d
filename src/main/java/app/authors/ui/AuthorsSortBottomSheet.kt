/*
 * Shows a bottom sheet with two sort choices whose checked state mirrors the view model's current
 * sort mode. Clicks on each choice go to a listener object that receives this fragment, and the
 * view model is only read here.
 */
package app.authors.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.author.AuthorSortField
import app.ui.binding.AuthorsSortBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ketabonline.R

class AuthorsSortBottomSheet(val viewModel: AuthorsViewModel) :
    BottomSheetDialogFragment() {
    lateinit var dataBinding: AuthorsSortBinding
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog as BottomSheetDialog
        val view = View.inflate(context, R.layout.authors_bottom_sheet_sort, null)
        
        dataBinding = DataBindingUtil.bind<ViewDataBinding>(view) as AuthorsSortBinding
        dialog.setContentView(view)
        dataBinding.sortByAuthorsDeathDate.isChecked = false
        dataBinding.sortByTitle.isChecked = false
        // The control wired to SortByNameClickListener is checked for NAME and the other for
        // DIED_AT; any other sort field leaves both unchecked after the resets above.
        when (viewModel.getSortMode()) {
            AuthorSortField.NAME -> dataBinding.sortByAuthorsDeathDate.isChecked = true
            AuthorSortField.DIED_AT -> dataBinding.sortByTitle.isChecked = true
            else -> {}
        }
        dataBinding.sortByAuthorsDeathDate.setOnClickListener(SortByNameClickListener(this))
        dataBinding.sortByTitle.setOnClickListener(SortByDiedAtClickListener(this))
        
        return dialog
    }
}
