// Stand-in for Groupie's (com.xwray.groupie) ExpandableGroup and ExpandableItem: a header row whose child groups
// are shown only while the group is expanded; toggling inserts or removes their rows.
package com.xwray.groupie

interface ExpandableItem {
    fun setExpandableGroup(onToggleListener: ExpandableGroup)
}

open class ExpandableGroup @JvmOverloads constructor(private val parent: Group, isExpanded: Boolean = false) : NestedGroup() {
    private val children = ArrayList<Group>()

    var isExpanded: Boolean = isExpanded
        private set

    init {
        parent.registerGroupDataObserver(this)
        (parent as? ExpandableItem)?.setExpandableGroup(this)
    }

    override fun add(group: Group) {
        super.add(group)
        val start = getItemCount()
        children.add(group)
        if (isExpanded) notifyItemRangeInserted(start, group.getItemCount())
    }

    override fun getGroupCount(): Int = 1 + if (isExpanded) children.size else 0

    override fun getGroup(position: Int): Group = if (position == 0) parent else children[position - 1]

    fun onToggleExpanded() {
        val oldCount = getItemCount()
        isExpanded = !isExpanded
        val newCount = getItemCount()
        if (oldCount > newCount) notifyItemRangeRemoved(newCount, oldCount - newCount)
        else notifyItemRangeInserted(oldCount, newCount - oldCount)
    }
}
