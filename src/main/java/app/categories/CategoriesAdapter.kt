/*
 * Shows categories in a RecyclerView, or a single placeholder row when there are none. The adapter
 * keeps a mutable list that outside code fills in place and then notifies about. Item count and
 * view type both depend only on the list size: an empty list gives one EMPTY row from the empty
 * layout, and a non-empty list gives one NORMAL row per category. Binding sets the name, the
 * formatted book count and a click listener, then loads the icon through Coil, using a default
 * drawable as placeholder or fallback.
 */
package app.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.category.Category
import app.ui.util.fNum
import coil.imageLoader
import coil.request.ImageRequest
import com.ketabonline.R

class CategoriesAdapter(
    private val viewModel: CategoriesViewModel,
    val categories: ArrayList<Category>
) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    class CategoryViewHolder(val viewModel: CategoriesViewModel, itemView: View) : RecyclerView.ViewHolder(itemView)

    enum class ViewType {
        NORMAL,
        TAFSIR,
        EMPTY,
    }

    override fun getItemCount(): Int {
        // Returns 1 for an empty list so the empty-state row exists: zero categories give one
        // item, while three categories give three.
        return if (categories.size == 0) 1 else categories.size
    }

    override fun getItemViewType(position: Int): Int {
        // The position is not consulted, so every row gets the same type: EMPTY while the list is
        // empty, NORMAL otherwise.
        return if (categories.size == 0) ViewType.EMPTY.ordinal else ViewType.NORMAL.ordinal
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The empty-state row has no category behind it, so nothing is bound for it.
        if (categories.size > 0) {
            val category = categories[holder.adapterPosition]

            holder.itemView.setOnClickListener(CategoryClickListener(holder, category))

            holder.itemView.findViewById<TextView>(R.id.tv_category).text = category.name
            // A null booksCount makes the safe call yield null, so the count text is left empty.
            holder.itemView.findViewById<TextView>(R.id.tv_categoryCount).text = category.booksCount?.fNum()
            // Only NORMAL rows load an icon; the safe call on the ImageView also covers a layout
            // without iv_categoryIcon.
            if (holder.itemViewType == ViewType.NORMAL.ordinal) {
                val ivCategorIcon = holder.itemView.findViewById<ImageView>(R.id.iv_categoryIcon)
                // With a URL, Coil fetches the image asynchronously and shows the default drawable
                // meanwhile; with no URL, the default drawable is set directly, which also clears
                // an icon left on a recycled view.
                ivCategorIcon?.let { iv ->
                    category.imageUrl?.let { url ->
                        val request = ImageRequest.Builder(iv.context)
                            .data(url)
                            .target(iv)
                            .placeholder(R.drawable.ic_category_default)
                            .build()
                        iv.context.imageLoader.enqueue(request)
                    }?: iv.setImageResource(R.drawable.ic_category_default)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // The view type is the enum ordinal produced by getItemViewType, so it indexes straight
        // back into values(), and each type picks its own layout.
        val viewResourceId = when (ViewType.values()[viewType]) {
            ViewType.NORMAL -> {
                R.layout.categories_list_item
            }
            ViewType.TAFSIR -> {
                R.layout.categories_list_item_tafsir
            }
            ViewType.EMPTY -> {
                R.layout.empty_filter_items
            }
        }
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(viewResourceId, parent, false)
        return CategoryViewHolder(viewModel, view)
    }
}
