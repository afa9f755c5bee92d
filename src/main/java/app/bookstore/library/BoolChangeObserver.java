package app.bookstore.library;

/**
 * Receives a Boolean and ignores it. Only the null check on owner runs.
 */
public final class BoolChangeObserver implements t.q.c0_2 {

    public final LibraryFragment owner;

    @Override // t.q.c0_2
    public final void d(Object obj) {
        LibraryFragment owner = this.owner;
        Boolean bool = (Boolean) obj;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
    }

    public BoolChangeObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
