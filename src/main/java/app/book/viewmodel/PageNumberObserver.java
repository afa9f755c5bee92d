/*
 * Drives the floating page number popup from a pair of page number and volume label. A non-null
 * pair shows the popup above the pagination bar if it is hidden, then sets its text to the volume
 * and page label, formatted in the configured app language. A null pair dismisses the popup if it
 * is showing.
 */
package app.book.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.language2.LanguageRepository;
import app.language2.LanguageStore;
import app.ui.util.AppExtensionsKt;

import com.ketabonline.R;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Pair;
import androidx.lifecycle.Observer;

public final class PageNumberObserver implements Observer<Object> {

    public final PopupWindow pageNumberPopup;
    public final ReaderFragment fragment;

    public PageNumberObserver(PopupWindow popupWindow, ReaderFragment fragment) {
        this.pageNumberPopup = popupWindow;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        PopupWindow pageNumberPopup = this.pageNumberPopup;
        ReaderFragment fragment = this.fragment;
        int i = ReaderFragment.CLASS_FLAGS;
        if (pair != null) {
            Activity activity = fragment.getActivity();
            // With no activity, or one that is finishing, a non-null pair changes nothing, and it
            // skips the dismiss step below as well.
            if (activity != null && !activity.isFinishing()) {
                View contentView = pageNumberPopup.getContentView();

                // A content view that is not a text view also skips both showing and text updates.
                TextView textView = contentView instanceof TextView ? (TextView) contentView : null;
                if (textView != null) {
                    if (!pageNumberPopup.isShowing()) {
                        // Holds the pagination bar's window coordinates; index 1 is its top edge.
                        int[] iArr = new int[2];
                        View view = fragment.getView();
                        ((LinearLayout) (view == null ? null : view.findViewById(R.id.linearLayout_pagination))).getLocationInWindow(iArr);
                        // The y offset puts the popup's bottom 16 dp above the bar. With the bar
                        // top at 1800 px, a popup height of 120 and 16 dp at 48 px, y = 1800 - 120
                        // - 48 = 1632.
                        pageNumberPopup.showAtLocation((View) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.linearLayout_pagination)), 49, 0, (iArr[1] - pageNumberPopup.getHeight()) - AppExtensionsKt.dpToPx(16, pageNumberPopup.getContentView().getContext()));
                    }
                    String formatStr = "%s - %s";
                    Object[] args = new Object[2];
                    Object second = pair.getSecond();
                    Context context = textView.getContext();
                    // The second element of the pair is the volume label; the first fills the page
                    // string resource.
                    args[0] = AppExtensionsKt.formatVolumeNumber((String) second, context);
                    String pageLabel = fragment.getString(R.string.page_23, pair.getFirst());
                    args[1] = pageLabel;
                    LanguageRepository languageProvider = LanguageStore.repository;
                    String language = languageProvider == null ? null : languageProvider.getLanguage();
                    // The language code from the shared store sets the locale used for formatting.
                    Locale locale = language == null ? null : new Locale(language);
                    if (locale != null) {
                        String format = String.format(locale, formatStr, Arrays.copyOf(args, args.length));
                        textView.setText(format);
                    } else {
                        // If no repository or language is configured, the update fails with this
                        // exception instead of falling back to a default locale.
                        throw sneakyThrow(new Exception("LanguageProvider is not configured"));
                    }
                }
            }
        }
        // A non-null pair stops here; only null goes on to hide the popup.
        if (pair != null) {
            return;
        }
        if (pageNumberPopup.isShowing()) {
            pageNumberPopup.dismiss();
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T has no effect at run time, so the original throwable is thrown unchanged,
        // and the RuntimeException return type lets callers write throw at the call site.
        throw (T) throwable;
    }
}
