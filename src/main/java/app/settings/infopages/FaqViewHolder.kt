/*
 * Plain holder for an FAQ row; the adapter finds child views itself on each bind.
 */
package app.settings.infopages

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
