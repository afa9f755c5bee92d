/*
 * On click, gets a pair for the tool's start and end from pairProvider. It then passes the recent
 * highlight color, both halves of the pair, selectedText and similarityIndex to onSaveCallback.
 */
package app.reader.controls;

import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ItemChooseClickListener implements View.OnClickListener {
    public final BottomSelectionTool owner;

    public ItemChooseClickListener(BottomSelectionTool owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        BottomSelectionTool tool = this.owner;

        // The color is read before the null checks, so the preference is queried even when nothing
        // is passed on.
        int theme = tool.bookPreference.getRecentHighlightColor2();
        Function2 page = tool.pairProvider;
        if (page != null) {
            Pair pair = (Pair)page.invoke(tool.start, tool.end);
            // If the provider is missing, returns a null pair, or onSaveCallback is unset, the
            // click ends without invoking anything.
            if (pair != null) {
                Function5 onSaveCallback = tool.onSaveCallback;
                if (onSaveCallback != null) {
                    onSaveCallback.invoke(theme, pair.getFirst(), pair.getSecond(), tool.selectedText, tool.similarityIndex);
                }
            }
        }

    }
}
