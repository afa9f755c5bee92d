// Stand-in for Groupie's (com.xwray.groupie) GroupAdapter and GroupieAdapter: a RecyclerView adapter over a list
// of groups, whose rows are the groups' items in order; group changes become RecyclerView notifications.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {
    private val groups = ArrayList<Group>()
    private var onItemClickListener: OnItemClickListener? = null
    private var lastItemForViewType: Item<*>? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun add(group: Group) {
        val start = itemCount
        group.registerGroupDataObserver(this)
        groups.add(group)
        notifyItemRangeInserted(start, group.getItemCount())
    }

    override fun getItemCount(): Int = groups.sumOf { it.getItemCount() }

    fun getItem(position: Int): Item<*> {
        var before = 0
        for (group in groups) {
            val size = group.getItemCount()
            if (position < before + size) return group.getItem(position - before)
            before += size
        }
        throw IndexOutOfBoundsException("Requested position $position in group adapter but there are only $before items")
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        lastItemForViewType = item
        return item.getViewType()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = lastItemForViewType?.takeIf { it.getViewType() == viewType }
            ?: (0 until itemCount).map { getItem(it) }.firstOrNull { it.getViewType() == viewType }
            ?: throw IllegalStateException("Could not find model for view type: $viewType")
        val view = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        return item.createViewHolder(view) as VH
    }

    /**
     * Always binds the whole row, with only the click listener. Groupie's adapter also has a
     * payloads overload of onBindViewHolder, which passes the payloads and a long-click listener
     * on to Item.bind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (getItem(position) as Item<VH>).bind(holder, position, onItemClickListener)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: VH) {
        (holder.item as Item<VH>?)?.unbind(holder)
    }

    private fun itemCountBefore(group: Group): Int {
        var before = 0
        for (g in groups) {
            if (g === group) return before
            before += g.getItemCount()
        }
        return -1
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        val before = itemCountBefore(group)
        if (before >= 0) notifyItemRangeInserted(before + positionStart, itemCount)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        val before = itemCountBefore(group)
        if (before >= 0) notifyItemRangeRemoved(before + positionStart, itemCount)
    }
}

open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
