/*
 * On a click, hands the collection captured at bind time to the collection row holder's action and
 * ignores which view received the click. The holder and the collection must not be null, since
 * both are checked before the call.
 */
package app.library.list;

import android.view.View;

import app.reader.model.BookCollection;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionClickListener implements View.OnClickListener {
    public final CollectionsAdapter.CollectionViewHolder owner;
    public final BookCollection collection;

    public CollectionClickListener(CollectionsAdapter.CollectionViewHolder owner, BookCollection collection) {
        this.owner = owner;
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        CollectionsAdapter.CollectionViewHolder this$0 = this.owner;
        BookCollection collection = this.collection;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(collection, "$collection");
        this$0.getAction().invoke(collection);
    }
}
