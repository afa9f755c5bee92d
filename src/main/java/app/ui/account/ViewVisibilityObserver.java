/*
 * Switches a ProfileFragment between two fixed arrangements of views based on a Boolean. TRUE
 * hides the sign-in button, title, subtitle and back button and shows the cancel button, the
 * progress label and the six numbered fields. FALSE or null does the reverse. The branch is chosen
 * through a nullable unit marker: it stays null unless the TRUE path runs, and a null marker then
 * applies the second arrangement. Every input therefore sets the visibility of the same twelve
 * views.
 */
package app.ui.account;

import androidx.lifecycle.Observer;

import app.ui.binding.AccountBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityObserver implements Observer<Boolean> {
    public final ProfileFragment this$0;

    public ViewVisibilityObserver(ProfileFragment $receiver) {
        this.this$0 = $receiver;
    }

    @Override
    public final void onChanged(Boolean bool) {
        // Marks which branch ran. It is set to Unit.INSTANCE only after the TRUE arrangement has
        // been applied, and it stays null otherwise.
        Unit unit;
        ProfileFragment this$0 = this.this$0;
        Boolean it = bool;
        int i = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null value skips straight to the marker check below, so a missing value is handled the
        // same way as FALSE.
        if (it == null) {
            unit = null;
        } else {
            // FALSE is turned into null here so that it follows the same path as a missing value.
            // Only TRUE reaches the block that sets the marker.
            if (!it.booleanValue()) {
                it = null;
            }
            if (it == null) {
                unit = null;
            } else {
                it.booleanValue();
                // Each access reads binding again and checks it. Reading it before it has been
                // assigned throws, so this observer must only receive values while the fragment's
                // binding is set. A throw partway through leaves the earlier views already
                // changed.
                AccountBinding accountBinding = this$0.binding;
                if (accountBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE: the view is hidden and takes no layout space. The four views
                // hidden here are the ones the second arrangement shows again.
                accountBinding.signInButton.setVisibility(8);
                AccountBinding accountBinding2 = this$0.binding;
                if (accountBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding2.titleText.setVisibility(8);
                AccountBinding accountBinding3 = this$0.binding;
                if (accountBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding3.subtitleText.setVisibility(8);
                AccountBinding accountBinding4 = this$0.binding;
                if (accountBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding4.backButton.setVisibility(8);
                AccountBinding accountBinding5 = this$0.binding;
                if (accountBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE. The cancel button and the progress label appear in this
                // arrangement and are hidden by the other one.
                accountBinding5.cancelButton.setVisibility(0);
                AccountBinding accountBinding6 = this$0.binding;
                if (accountBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding6.progressLabel.setVisibility(0);
                AccountBinding accountBinding7 = this$0.binding;
                if (accountBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding7.cancelButton.setVisibility(0);
                AccountBinding accountBinding8 = this$0.binding;
                if (accountBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding8.progressLabel.setVisibility(0);
                AccountBinding accountBinding9 = this$0.binding;
                if (accountBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The six numbered fields are shown only in this arrangement, and the second
                // arrangement sets each of them back to GONE. Each of the twelve views therefore
                // takes opposite values in the two arrangements.
                accountBinding9.fieldOne.setVisibility(0);
                AccountBinding accountBinding10 = this$0.binding;
                if (accountBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding10.fieldTwo.setVisibility(0);
                AccountBinding accountBinding11 = this$0.binding;
                if (accountBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding11.fieldThree.setVisibility(0);
                AccountBinding accountBinding12 = this$0.binding;
                if (accountBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding12.fieldFour.setVisibility(0);
                AccountBinding accountBinding13 = this$0.binding;
                if (accountBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding13.fieldFive.setVisibility(0);
                AccountBinding accountBinding14 = this$0.binding;
                if (accountBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding14.fieldSix.setVisibility(0);
                // Setting the marker is the last step of the TRUE path. It is what stops the block
                // below from undoing the changes just made.
                unit = Unit.INSTANCE;
            }
        }
        // Reached for null and FALSE. Every view changed above is set to the opposite visibility
        // here, so the result depends only on the latest value and not on any earlier one.
        if (unit == null) {
            AccountBinding accountBinding15 = this$0.binding;
            if (accountBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The sign-in button, title, subtitle and back button become visible again, reversing
            // the first four changes of the TRUE path.
            accountBinding15.signInButton.setVisibility(0);
            AccountBinding accountBinding16 = this$0.binding;
            if (accountBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding16.titleText.setVisibility(0);
            AccountBinding accountBinding17 = this$0.binding;
            if (accountBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding17.subtitleText.setVisibility(0);
            AccountBinding accountBinding18 = this$0.binding;
            if (accountBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding18.backButton.setVisibility(0);
            AccountBinding accountBinding19 = this$0.binding;
            if (accountBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // From here on, the views that the TRUE path shows are hidden with GONE rather than
            // INVISIBLE, so they leave no blank gap in the layout.
            accountBinding19.cancelButton.setVisibility(8);
            AccountBinding accountBinding20 = this$0.binding;
            if (accountBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding20.progressLabel.setVisibility(8);
            AccountBinding accountBinding21 = this$0.binding;
            if (accountBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The six fields are hidden in order. As above, a missing binding at any step throws
            // and leaves the earlier fields already hidden.
            accountBinding21.fieldOne.setVisibility(8);
            AccountBinding accountBinding22 = this$0.binding;
            if (accountBinding22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding22.fieldTwo.setVisibility(8);
            AccountBinding accountBinding23 = this$0.binding;
            if (accountBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding23.fieldThree.setVisibility(8);
            AccountBinding accountBinding24 = this$0.binding;
            if (accountBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding24.fieldFour.setVisibility(8);
            AccountBinding accountBinding25 = this$0.binding;
            if (accountBinding25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding25.fieldFive.setVisibility(8);
            AccountBinding accountBinding26 = this$0.binding;
            if (accountBinding26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // After this final call, all twelve views match the FALSE or null arrangement. This
            // method changes nothing besides these views.
            accountBinding26.fieldSix.setVisibility(8);
        }
    }
}
