/*
 * Shows title/value string pairs, one row each, and hides the value view when a value is empty so
 * that only the title shows.
 */
package app.ui.bookdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ketabonline.R
import kotlinx.android.synthetic.main.book_details_abstract_list_item.view.*

class DetailPairsAdapter(private val pairs: List<Pair<String, String>>) :
    RecyclerView.Adapter<DetailPairsAdapter.PairViewHolder>() {
    override fun getItemCount(): Int = pairs.size

    override fun onBindViewHolder(holder: PairViewHolder, position: Int) {
        pairs[holder.adapterPosition].let { pair ->
            holder.itemView.apply {
                tv_title.text = pair.first

                (pair.second.takeIf {
                    it.isNotEmpty()
                }?.apply {
                    tv_value.apply {
                        // Visibility is set on both branches because a recycled row may still
                        // carry GONE from an earlier empty pair.
                        visibility = View.VISIBLE
                        text = pair.second
                    }
                } ?: kotlin.run {
                    tv_value.visibility = View.GONE
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairViewHolder =
        PairViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.book_details_abstract_list_item,
                parent,
                false
            )
        )

    class PairViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
