// Stand-in for Groupie's (com.xwray.groupie) Item, GroupieViewHolder and OnItemClickListener: one list row
// (a group of exactly one item) that inflates its layout and binds its data to a view holder.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    var item: Item<*>? = null
        private set
    private var clickListenerSet = false

    val root: View get() = itemView

    fun bind(item: Item<*>, onItemClickListener: OnItemClickListener?) {
        this.item = item
        if (onItemClickListener != null && item.isClickable()) {
            itemView.setOnClickListener { view -> this.item?.let { onItemClickListener.onItemClick(it, view) } }
            clickListenerSet = true
        }
    }

    fun unbind() {
        if (clickListenerSet) itemView.setOnClickListener(null)
        clickListenerSet = false
        item = null
    }
}

abstract class Item<VH : GroupieViewHolder> : Group {
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    open fun unbind(viewHolder: VH) {
        viewHolder.unbind()
    }

    /** Rows share view holders by layout. */
    open fun getViewType(): Int = getLayout()

    open fun isClickable(): Boolean = true

    /** Called by the adapter: attaches the click listener, then lets the item fill the row. */
    fun bind(viewHolder: VH, position: Int, onItemClickListener: OnItemClickListener?) {
        viewHolder.bind(this, onItemClickListener)
        bind(viewHolder, position)
    }

    override fun getItemCount(): Int = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a Group of size 1")
        return this
    }

    /** A row's own rows never change: nothing to tell its observer. */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {}

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {}
}
