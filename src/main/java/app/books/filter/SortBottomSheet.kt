/*
 * Shows a bottom sheet whose layout is bound to a SortViewModel shared with the host activity, so
 * a sort choice made here is visible to other screens of that activity.
 */
package app.books.filter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.SortOptionsBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SortBottomSheet : BottomSheetDialogFragment() {

    private val sortViewModel: SortViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.bottom_sheet_sort, null)
        (DataBindingUtil.bind<ViewDataBinding>(view) as SortOptionsBaseBinding)
            .apply {
                setViewModel(sortViewModel)
                // Lets LiveData expressions in the layout update while the sheet's view exists.
                lifecycleOwner = viewLifecycleOwner
            }
        val sort = sortViewModel.sortOption.value
        // When no sort option has been set yet, sort?.name is null and toString() logs the text
        // "null".
        Log.e("sort",sort?.name.toString())
        return view
    }
}
