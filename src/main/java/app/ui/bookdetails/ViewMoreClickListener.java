/*
 * Toggles the book content list between its two expand states. Each click flips the adapter's
 * expandState, rebinds every row, swaps the button label between "view less" and "view more", and
 * sets the list's bottom margin to match. Nothing happens unless the list's adapter is a
 * ContentListAdapter.
 */
package app.ui.bookdetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;

public final class ViewMoreClickListener implements View.OnClickListener {

    public final BookDetailsFragment fragment;

    public ViewMoreClickListener(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        BookDetailsFragment fragment = this.fragment;
        RecyclerView rvBookContent = fragment.getView().findViewById(R.id.rv_bookContent);
        RecyclerView.Adapter adapter = rvBookContent.getAdapter();
        final ContentListAdapter contentAdapter;
        if (adapter instanceof ContentListAdapter) {
            contentAdapter = (ContentListAdapter) adapter;
        } else {
            contentAdapter = null;
        }
        if (contentAdapter != null) {
            // Any state other than VIEW_MORE, null included, takes the else branch and becomes
            // VIEW_MORE.
            if (contentAdapter.expandState == ContentExpandState.VIEW_MORE) {
                final ContentExpandState contentViewType = ContentExpandState.VIEW_LESS;
                contentAdapter.expandState = contentViewType;
                // Changing the field alone redraws nothing, so the adapter must be told to rebind
                // its rows with the new state.
                contentAdapter.notifyDataSetChanged();
                ((TextView) fragment.getView().findViewById(R.id.btn_viewMore)).setText(fragment.getString(R.string.view_less));
                RecyclerView recyclerView = fragment.getView().findViewById(R.id.rv_bookContent);
                // The bottom margin is 30 in the VIEW_LESS state and 8 in the VIEW_MORE state. The
                // other three margins are 0 in both states.
                AppExtensionsKt.setMargins(recyclerView, 0, 0, 0, 30);
            } else {
                final ContentExpandState contentViewType2 = ContentExpandState.VIEW_MORE;
                contentAdapter.expandState = contentViewType2;
                contentAdapter.notifyDataSetChanged();
                ((TextView) fragment.getView().findViewById(R.id.btn_viewMore)).setText(fragment.getString(R.string.view_more));
                RecyclerView recyclerView2 = fragment.getView().findViewById(R.id.rv_bookContent);
                AppExtensionsKt.setMargins(recyclerView2, 0, 0, 0, 8);
            }
        }
    }
}
