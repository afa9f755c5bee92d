/*
 * Close button handler for the contents menu fragment, which it leaves by popping the parent
 * fragment manager's back stack.
 */
package app.reader.contents;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final BookContentMenuFragment owner;

    public CloseClickListener(BookContentMenuFragment bookContentMenuFragment) {
        this.owner = bookContentMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        BookContentMenuFragment owner = this.owner;
        // Pops the back stack only when it holds an entry
        if (owner.getParentFragmentManager().getBackStackEntryCount() > 0) {
            // Because of the count check, this pop is only requested when the stack has an entry
            // to remove.
            owner.getParentFragmentManager().popBackStack();
        }
    }
}
