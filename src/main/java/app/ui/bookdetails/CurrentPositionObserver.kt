package app.ui.bookdetails

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.ketabonline.R

/**
 * Moves the details pager to the shared current index (set by the list that opened the sheet).
 */
class CurrentPositionObserver(private val view: View) : Observer<Int?> {
    override fun onChanged(index: Int?) {
        index ?: return
        val pager = view.findViewById<ViewPager2>(R.id.vp_book_details)
        if (pager.currentItem != index) pager.setCurrentItem(index, false)
    }
}
