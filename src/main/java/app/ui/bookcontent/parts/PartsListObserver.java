package app.ui.bookcontent.parts;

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
        List<ContentNode> nodes = (List<ContentNode>) obj;
        if (nodes != null) {
            // A fresh adapter replaces the previous one on every change.
            b.f.a.e_2 adapter = new b.f.a.g();
            adapter.e = new ContentHolder(owner);
            for (ContentNode node : nodes) {
                List<ContentNode> children = node.children;
                List<ContentNode> list = null;
                // An empty child list is treated like none, so the node is added below as a plain
                // header with false.
                if (children.isEmpty()) {
                    children = null;
                }
                if (children != null) {
                    // A node with children becomes an expandable group holding them
                    b.f.a.b_2 group = new b.f.a.b_2(new ContentHeaderItem(node.id, node.title, node.pageId, node.partId, true), false);
                    // The group is added to the adapter before its children are filled in by
                    // addChildren.
                    adapter.t(group);
                    owner.addChildren(children, group);
                    list = children;
                }
                // list stays null only when the node had no children.
                if (list == null) {
                    adapter.t(new ContentHeaderItem(node.id, node.title, node.pageId, node.partId, false));
                }
            }
            recyclerView.setAdapter(adapter);
        }
    }
}
