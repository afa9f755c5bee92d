package app.social.dialogs;

import android.widget.LinearLayout;

import app.ui.binding.HeaderBinding;
import app.ui.util.AppExtensionsKt;

import l.z.c.j;

import t.q.c0_2;

/**
 * Observes a success message id and shows it as a green snackbar in the add-social dialog.
 */
public final class ShowLayoutObserver
implements c0_2 {
    public final AddSocialDialogFragment fragment;

    public ShowLayoutObserver(AddSocialDialogFragment addSocialDialogFragment) {
        this.fragment = addSocialDialogFragment;
    }

    @Override
    public final void d(Object object) {
        AddSocialDialogFragment addSocialDialogFragment = this.fragment;
        Number number = (Integer) object;
        int n10 = AddSocialDialogFragment.DEFAULT_ARG;
        j.e(addSocialDialogFragment, "this$0");
        // A null value is ignored, so a cleared message shows nothing.
        if (number != null) {
            int n11 = number.intValue();
            HeaderBinding binding = addSocialDialogFragment.binding;
            // With no binding the branch ends in a throw; the observer must only fire while the
            // view exists.
            if (binding == null) {
                String string2 = "binding";
                j.l(string2);
                throw null;
            }
            LinearLayout root = binding.rootView;
            j.d(root, "binding.root");
            AppExtensionsKt.showTreeGreenSnackbar(root, n11);
            // Clearing after showing stops the same message from repeating.
            addSocialDialogFragment.getViewModel().clearSuccessMessage();
        }
    }
}
