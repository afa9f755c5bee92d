/*
 * Switches the page pager between horizontal and vertical paging whenever the transition type
 * changes, mapping the enum's position to a ViewPager2 orientation.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.reader.controls.TransitionType;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class OrientationObserver implements Observer<Object> {
    public final ReaderFragment fragment;

    public OrientationObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReaderFragment fragment = this.fragment;
        TransitionType transitionType = (TransitionType) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        // A null value leaves the orientation as it is.
        if (transitionType != null) {
            View view = fragment.getView();
            ViewPager2 viewPager = (ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager));
            // ViewPager2 defines horizontal as 0 and vertical as 1, so the ordinal passes straight
            // through for the two known types.
            int ordinal = transitionType.ordinal();
            // First transition type pages horizontally, the second vertically
            int orientation = 1;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Any further ordinal throws instead of keeping the current orientation.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            } else {
                orientation = 0;
            }
            viewPager.setOrientation(orientation);
        }
    }

}
