package app.ui.bookcontent.parts;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

/**
 * Holds only the contents fragment. A new instance is set on every parts adapter built by
 * PartsListObserver.
 */
public final class ContentHolder implements OnItemClickListener {
    public final ContentsFragment owner;

    public ContentHolder(ContentsFragment contentsFragment) {
        this.owner = contentsFragment;
    }

    /** A tap on a top-level entry opens its page (the nested rows have their own listener). */
    @Override
    public void onItemClick(Item<?> item, View view) {
        if (item instanceof ContentHeaderItem) {
            owner.getViewModel().resetSelection(((ContentHeaderItem) item).getPageId());
        }
    }
}
