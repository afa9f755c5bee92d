// Stand-in for Groupie's (com.xwray.groupie) Section: an optional header followed by child groups.
package com.xwray.groupie

open class Section : NestedGroup() {
    private var header: Group? = null
    private val children = ArrayList<Group>()

    fun setHeader(group: Group) {
        val old = header
        val oldCount = old?.getItemCount() ?: 0
        old?.unregisterGroupDataObserver(this)
        header = null
        notifyItemRangeRemoved(0, oldCount)
        group.registerGroupDataObserver(this)
        header = group
        notifyItemRangeInserted(0, group.getItemCount())
    }

    /**
     * Groupie's Section also refreshes its placeholder and hide-when-empty state here; this one
     * has neither.
     */
    override fun add(group: Group) {
        super.add(group)
        val start = getItemCount()
        children.add(group)
        notifyItemRangeInserted(start, group.getItemCount())
    }

    override fun getGroupCount(): Int = (if (header != null) 1 else 0) + children.size

    override fun getGroup(position: Int): Group {
        val head = header
        if (head != null) return if (position == 0) head else children[position - 1]
        return children[position]
    }
}
