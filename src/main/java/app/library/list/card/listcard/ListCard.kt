/*
 * Fills one list card page with a title, a ListView of ListCardData rows showing title and count,
 * and a view-all button. Each row gets a click listener that carries this card and the row's
 * position, and the button's listener is also given this card.
 */
package app.library.list.card.listcard

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.library.list.card.CardItem
import com.ketabonline.R

class ListCard(
    val title: String,
    val items: List<ListCardData>,
    val onViewAllClick: () -> Unit,
    val onItemClick: (id: Long) -> Unit
) : CardItem {
    override fun bindView(view: View) {
        Log.d("response", "data->${items}")
        view.findViewById<TextView>(R.id.tv_listTitle).text = title
        val listView = view.findViewById<ListView>(R.id.lv_listItems)
        listView.divider = ContextCompat.getDrawable(view.context, R.drawable.bg_bottom_stroke_thin)
        // Resource id 0 is never used, because getView inflates its own row layout. items is also
        // the data passed to the base adapter.
        listView.adapter = object : ArrayAdapter<ListCardData>(listView.context, 0, items) {
            override fun getItem(position: Int): ListCardData? {
                return items[position]
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                Log.d("response", "data(${position})->${items[position]}, getItem(${position})->${items[position]}")
                // Recycled row views are reused, so each call must reset both texts and the
                // listener for this position.
                val view = convertView ?: LayoutInflater.from(context)
                    .inflate(R.layout.library_list_item_list_card_item, parent, false)
                view.findViewById<TextView>(R.id.tv_title).text = items[position].title
                view.findViewById<TextView>(R.id.tv_count).text = items[position].count.toString()
                view.setOnClickListener(IndexedClickListener(this@ListCard, position))
                return view
            }
        }
        view.findViewById<TextView>(R.id.bt_openListAction).setOnClickListener(RetryClickListener(this))
    }
}
