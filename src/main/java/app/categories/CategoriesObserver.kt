/*
 * Copies each non-null category list from LiveData into the fragment's adapter after hiding the
 * loading spinner. It replaces the adapter's list contents in place and redraws every row, so this
 * observer and the adapter share one mutable list.
 */
package app.categories

import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.category.CategoryList
import com.ketabonline.R

class CategoriesObserver(private val fragment: CategoriesFragment): Observer<CategoryList> {

    override fun onChanged(data: CategoryList?) {
        if (data == null) {
            return
        }

        fragment.view?.findViewById<ContentLoadingProgressBar>(R.id.loadingProgress)!!.hide()
        val adapter = fragment.view?.findViewById<RecyclerView>(R.id.rv_categories)!!.adapter as CategoriesAdapter
        adapter.apply {
            categories.clear()
            categories.addAll(data.data)
            notifyDataSetChanged()
        }
    }
}
