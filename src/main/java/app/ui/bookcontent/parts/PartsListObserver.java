/*
 * Rebuilds the table of contents each time the node list changes. Each top-level node becomes
 * either a plain header row or, if it has children, a collapsed expandable group whose children
 * are filled in by the fragment's addChildren. A new adapter with a ContentHolder click listener
 * replaces the old one.
 */
package app.ui.bookcontent.parts;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.lifecycle.Observer;

public final class PartsListObserver implements Observer {
    public final RecyclerView recyclerView;
    public final ContentsFragment owner;

    public PartsListObserver(RecyclerView recyclerView, ContentsFragment contentsFragment) {
        this.recyclerView = recyclerView;
        this.owner = contentsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RecyclerView recyclerView = this.recyclerView;
        ContentsFragment owner = this.owner;
        List<NestedIndexItem> nodes = (List<NestedIndexItem>) obj;
        if (nodes != null) {
            GroupAdapter adapter = new GroupieAdapter();
            adapter.setOnItemClickListener(new ContentHolder(owner));
            for (NestedIndexItem node : nodes) {
                List<NestedIndexItem> children = node.getChildren();
                List<NestedIndexItem> list = null;
                // An empty child list is set to null so that such a node falls through to a plain
                // header row.
                if (children.isEmpty()) {
                    children = null;
                }
                if (children != null) {
                    // A node with children becomes an expandable group holding them
                    ExpandableGroup group = new ExpandableGroup(new ContentHeaderItem(node.getTitle(), node.getPageNumber(), node.getPartName(), node.getPageId(), true), false);
                    adapter.add(group);
                    owner.addChildren(children, group);
                    list = children;
                }
                // list stays null only when no group was made, so each node adds exactly one
                // top-level entry. For example, node A with 2 children and node B with none give
                // one group and one plain header.
                if (list == null) {
                    adapter.add(new ContentHeaderItem(node.getTitle(), node.getPageNumber(), node.getPartName(), node.getPageId(), false));
                }
            }
            recyclerView.setAdapter(adapter);
        }
    }
}
