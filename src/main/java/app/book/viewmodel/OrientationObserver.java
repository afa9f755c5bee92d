package app.book.viewmodel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.reader.controls.TransitionType;

import com.ketabonline.R;

import t.q.c0_2;

public final class OrientationObserver implements c0_2 {
    public final ReaderFragment fragment;

    public OrientationObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object obj) {
        t.n.c.m fragment = this.fragment;
        TransitionType transitionType = (TransitionType) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        if (transitionType != null) {
            View view = fragment.W;
            ViewPager2 viewPager = (ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager));
            int ordinal = transitionType.ordinal();
            // First transition type pages horizontally, the second vertically
            int orientation = 1;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Any other ordinal throws, so a new TransitionType needs its own case here.
                    throw new l.j();
                }
            } else {
                orientation = 0;
            }
            // 0 and 1 match ViewPager2's ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL.
            viewPager.setOrientation(orientation);
        }
    }

}
