package app.book.viewmodel;

import t.q.c0_2;

public final class IndexObserver implements c0_2 {
    public final ReaderFragment fragment;

    public IndexObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object obj) {
        ReaderFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        // Each non-null index goes to selectedIndex; null is dropped.
        if (num != null) {
            fragment.getViewModel().selectedIndex.l(num.intValue());
        }
    }

}
