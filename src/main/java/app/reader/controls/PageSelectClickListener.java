/*
 * On click, asks pairProvider for a pair for the tool's start and end. It passes both halves,
 * selectedText and similarityIndex to authorsAdapter.
 */
package app.reader.controls;

import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PageSelectClickListener implements View.OnClickListener {
    public final BottomSelectionTool owner;
    public PageSelectClickListener(BottomSelectionTool owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        BottomSelectionTool tool = this.owner;

        Function2 page = tool.pairProvider;
        if (page != null) {
            Pair pair = (Pair)page.invoke(tool.start, tool.end);
            // Nothing is invoked when pairProvider, the pair it returns, or authorsAdapter is
            // null.
            if (pair != null) {
                Function4 adapter = tool.authorsAdapter;
                if (adapter != null) {
                    adapter.invoke(pair.getFirst(), pair.getSecond(), tool.selectedText, tool.similarityIndex);
                }
            }
        }
    }
}
