package app.book.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.viewpager2.widget.ViewPager2;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import app.reader.controls.BottomSelectionTool;
import app.reader.controls.FontFamily;
import app.settings2.BookPreferences;
import app.ui.util.AppExtensionsKt;
import app.ui.util.PreferenceDelegate;
import kotlin.reflect.KProperty;

public final class AdapterSetupObserver implements Observer<FontFamily> {
    private final Context context;
    private final BottomSelectionTool selectionTool;
    private final ReaderFragment fragment;
    private AnalyticsObserver analyticsObserver;

    public AdapterSetupObserver(Context context, BottomSelectionTool selectionTool, ReaderFragment fragment) {
        this.context = context;
        this.selectionTool = selectionTool;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(FontFamily fontFamily) {
        // Set up the page adapter once a font family is available
        if (fontFamily != null) {

            // Diacritics setting for the current book
            boolean showingGlyphs = fragment.getBookPreferences().isShowDiacritics(fragment.getViewModel().getCurrentBookId());

            // Note change observer
            NoteChangeObserver noteChangeObserver = new NoteChangeObserver(fragment);

            // Offset setter
            SetOffsetLambda offsetSetter = new SetOffsetLambda(fragment);

            // Footnote clicker
            ShowFootnoteLambda footnoteClickListener = new ShowFootnoteLambda(fragment);

            // Load typeface
                Typeface typeFace = fontFamily.loadTypeface(context);
                // A font family that yields no typeface stops adapter setup.
                if (typeFace == null) {
                    // Setup is skipped and the current adapter is kept.
                    return;
                }

                Resources resources = fragment.getResources();
                BookPreferences textSizePreferences = fragment.getBookPreferences();

                // Each index must match the delegate it is read with: 2 is text size, 3 background
                // colour, 4 text colour. PageIndexObserver writes the background colour through
                // index 3 too.
                // The stored value is an index into a size table, not a size; fontSizeAt turns it
                // into a float.
                float textSize = AppExtensionsKt.fontSizeAt(resources,
                        textSizePreferences.getBookTextSizeIndex());
                BookPreferences backgroundPreferences = fragment.getBookPreferences();
                int backgroundColor = backgroundPreferences.getBookBackgroundColor();
                BookPreferences textColorPreferences = fragment.getBookPreferences();
                int textColor = textColorPreferences.getBookTextColor();

                // All appearance settings are read once here. Later changes reach the adapter only
                // through its fields, as in PageIndexObserver.
                PageAdapter pageAdapter = new PageAdapter(
                        context,
                        selectionTool,
                        showingGlyphs,
                        noteChangeObserver,
                        offsetSetter,
                        footnoteClickListener,
                        typeFace,
                        textSize,
                        backgroundColor,
                        textColor);

                // Update Adapter
                fragment.getView().<ViewPager2>findViewById(R.id.viewPager).setAdapter(pageAdapter);

                // Bound to the view lifecycle so it detaches with the view. Each non-null font
                // family replaces the previous observer with one for its own adapter.
                if (analyticsObserver != null) {
                    fragment.getViewModel().pagedParts.removeObserver(analyticsObserver);
                }
                analyticsObserver = new AnalyticsObserver(context, fragment, pageAdapter);
                fragment.getViewModel().pagedParts.observe(fragment.getViewLifecycleOwner(), analyticsObserver);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause.
        throw (T) thrown;
    }
}
