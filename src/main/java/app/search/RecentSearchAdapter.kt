/*
 * Lists recent search keywords in a RecyclerView and passes a tapped keyword on through
 * RecentSearchClickListener, which is built with the holder that carries onItemClick.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ketabonline.R

internal class RecentSearchAdapter(private val onItemClick: (String) -> Unit, private val recentSearchList: ArrayList<String>) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {
    override fun getItemCount(): Int {
        // an empty list still shows ten blank rows
        return when (recentSearchList.size) {
            0 -> 10
            else -> recentSearchList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        // attachToRoot is false because RecyclerView attaches each row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recent_search_list_item, parent, false)
        return RecentSearchViewHolder(view , onItemClick)
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        // With an empty list the ten placeholder rows are inflated but never bound, so they keep
        // the layout's default text and get no click listener.
        if (recentSearchList.size > 0 ) {
            val activityName = recentSearchList[holder.adapterPosition]
            holder.itemView.findViewById<TextView>(R.id.tv_searchKeyword).text = activityName
            holder.itemView.setOnClickListener(RecentSearchClickListener(holder, activityName))
        }
    }

    /**
     * Carries onClick together with the row view. The holder is what RecentSearchClickListener
     * receives in onBindViewHolder.
     */
    internal class RecentSearchViewHolder(view: View, val onClick: (String) -> Unit) : RecyclerView.ViewHolder(view)
}
