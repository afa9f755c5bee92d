package app.ui.bookcontent.parts;

/**
 * Holds only the contents fragment. A new instance is set on every parts adapter built by
 * PartsListObserver.
 */
public final class ContentHolder {
    public final ContentsFragment owner;

    public ContentHolder(ContentsFragment contentsFragment) {
        this.owner = contentsFragment;
    }
}
