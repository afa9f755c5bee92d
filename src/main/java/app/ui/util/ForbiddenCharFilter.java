/*
 * Input filter, shared through one instance, that removes disallowed characters from text as it is
 * typed or pasted.
 */
package app.ui.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class ForbiddenCharFilter implements InputFilter {
    public static final ForbiddenCharFilter instance = new ForbiddenCharFilter();

    // Strips Arabic-Indic and ASCII digits and punctuation from the typed text.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullExpressionValue(source, "source");
        Intrinsics.checkNotNullParameter("[\\u0660-\\u06690-9\\p{Punct}+=]", "pattern");
        // Besides the two digit ranges, the class matches \p{Punct} and also lists + and =
        // explicitly.
        Pattern nativePattern = Pattern.compile("[\\u0660-\\u06690-9\\p{Punct}+=]");
        Intrinsics.checkNotNullExpressionValue(nativePattern, "Pattern.compile(pattern)");
        Intrinsics.checkNotNullParameter(nativePattern, "nativePattern");
        Intrinsics.checkNotNullParameter(source, "input");
        Intrinsics.checkNotNullParameter("", "replacement");
        // Only the inserted range from start to end is filtered, so typing "ab1,c" yields "abc".
        // The result is always a new plain string, so spans on the inserted text are dropped.
        // Input made only of removed characters becomes empty, which cancels the insertion.
        String replaceAll = nativePattern.matcher(source.subSequence(start, end)).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        return replaceAll.subSequence(0, replaceAll.length());
    }
}
