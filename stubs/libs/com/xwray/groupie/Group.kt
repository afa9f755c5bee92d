// Stand-in for Groupie's (com.xwray.groupie) Group, GroupDataObserver and NestedGroup: a tree of groups whose
// leaves are Items, flattened into adapter positions; a group tells its observers which positions changed.
package com.xwray.groupie

interface Group {
    fun getItemCount(): Int
    fun getItem(position: Int): Item<*>
    fun registerGroupDataObserver(groupDataObserver: GroupDataObserver)
    fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver)
}

interface GroupDataObserver {
    fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int)
    fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int)
}

/** A group made of child groups; positions reported by a child are shifted by the items before it. */
abstract class NestedGroup : Group, GroupDataObserver {
    private val observers = ArrayList<GroupDataObserver>()

    abstract fun getGroupCount(): Int
    abstract fun getGroup(position: Int): Group

    open fun add(group: Group) {
        group.registerGroupDataObserver(this)
    }

    override fun getItemCount(): Int {
        var count = 0
        for (i in 0 until getGroupCount()) count += getGroup(i).getItemCount()
        return count
    }

    override fun getItem(position: Int): Item<*> {
        var before = 0
        for (i in 0 until getGroupCount()) {
            val group = getGroup(i)
            val size = group.getItemCount()
            if (position < before + size) return group.getItem(position - before)
            before += size
        }
        throw IndexOutOfBoundsException("Wanted item at position $position but there are only $before items")
    }

    /** Items in the shown groups before the given one; -1 when the group is not shown. */
    protected fun itemCountBefore(group: Group): Int {
        var before = 0
        for (i in 0 until getGroupCount()) {
            val child = getGroup(i)
            if (child === group) return before
            before += child.getItemCount()
        }
        return -1
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        if (groupDataObserver !in observers) observers.add(groupDataObserver)
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        observers.remove(groupDataObserver)
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        val before = itemCountBefore(group)
        if (before >= 0) notifyItemRangeInserted(before + positionStart, itemCount)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        val before = itemCountBefore(group)
        if (before >= 0) notifyItemRangeRemoved(before + positionStart, itemCount)
    }

    fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (itemCount > 0) observers.toList().forEach { it.onItemRangeInserted(this, positionStart, itemCount) }
    }
    fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        if (itemCount > 0) observers.toList().forEach { it.onItemRangeRemoved(this, positionStart, itemCount) }
    }
}
