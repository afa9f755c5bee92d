/*
 * Handles a click in AddBookDialogFragment for the book whose id is passed in the dialog
 * arguments. When the shared CollectionsViewModel has a selected collection, it either launches a
 * coroutine in the view model's scope to add the book or shows a toast that the book is already
 * there. With no selection it only shows a toast. It chooses between a prompt to pick a collection
 * and a message about all collections by comparing the sizes of two LiveData lists held by that
 * same view model.
 */
package app.ui.collections;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.reader.model.Book;
import app.reader.model.BookCollection;
import app.ui.util.AppExtensionsKt;

import com.ketabonline.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class AddBookClickListener implements View.OnClickListener {
    public final AddBookDialogFragment fragment;

    public AddBookClickListener(AddBookDialogFragment addBookDialogFragment) {
        this.fragment = addBookDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddBookDialogFragment addBookDialogFragment = this.fragment;
        Bundle arguments = addBookDialogFragment.getArguments();
        // Without arguments the click does nothing at all; the book id comes only from the
        // ARG_BOOK_ID entry.
        if (arguments != null) {
            long j = arguments.getLong("ARG_BOOK_ID");
            BookCollection bookCollection = addBookDialogFragment.getMyCollectionsViewModel().getSelectedCollection();
            Integer num = null;
            boolean z = false;
            Unit unit = null;
            // unit stays null only when no collection is selected, and that null is what sends
            // control to the toast-only branch further down.
            if (bookCollection == null) {
                unit = null;
            } else {
                // The selection is read again here; a null selection or a null book list leaves z2
                // false, which leads to the add path.
                BookCollection bookCollection2 = addBookDialogFragment.getMyCollectionsViewModel().getSelectedCollection();
                boolean z2 = false;
                if (bookCollection2 != null) {
                    Iterable iterable = bookCollection2.getBooks();
                    if (iterable != null) {
                        Iterator it = iterable.iterator();
                        Object found;
                        // Linear search for the first book whose id equals j; found stays null
                        // when the list is empty or has no match.
                        while (true) {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }
                            Object next = it.next();
                            if (((Book) next).getId() == j) {
                                found = next;
                                break;
                            }
                        }
                        if (((Book) found) != null) {
                            z2 = true;
                        }
                    }
                }
                // The add runs in viewModelScope, so its lifetime follows the view model and not
                // the dialog; AddToCollectionListener gets the fragment and the book id for the
                // result.
                if (!z2) {
                    CollectionsViewModel myCollectionsViewModel = addBookDialogFragment.getMyCollectionsViewModel();
                    AddToCollectionListener addToCollectionListener = new AddToCollectionListener(addBookDialogFragment, j);
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(myCollectionsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AddBookToCollectionCoroutineKt.addBookToCollectionCoroutine(myCollectionsViewModel, j, addToCollectionListener, continuation));
                } else {
                    Context p = addBookDialogFragment.getContext();
                    String I = addBookDialogFragment.getString(R.string.book_already_exists);
                    AppExtensionsKt.showToast(p, I);
                }
                // Set on both branches, so the no-selection messages below are skipped whenever a
                // collection was selected.
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                List<Long> d2 = addBookDialogFragment.getMyCollectionsViewModel().getCollectionIds().getValue();
                if (d2 != null) {
                    Integer valueOf = Integer.valueOf(d2.size());
                    int intValue = valueOf.intValue();
                    List<BookCollection> d3 = addBookDialogFragment.getMyCollectionsViewModel().getCollectionsLiveData().getValue();
                    // A null collections list counts as size -1, so the test fails. For example, 2
                    // ids against 5 collections gives 2 < 5 and the select-collection prompt,
                    // while 5 against 5 gives the all-collections message.
                    if (intValue < (d3 == null ? -1 : d3.size())) {
                        z = true;
                    }
                    if (z) {
                        num = valueOf;
                    }
                }
                // num is non-null only when the ids list exists and is shorter than the
                // collections list; a null ids list also falls to the else branch.
                if (num != null) {
                    Context p2 = addBookDialogFragment.getContext();
                    String I2 = addBookDialogFragment.getString(R.string.select_collection_to_add_book);
                    AppExtensionsKt.showToast(p2, I2);
                } else {
                    Context p3 = addBookDialogFragment.getContext();
                    String I3 = addBookDialogFragment.getString(R.string.book_add_to_all_collections);
                    AppExtensionsKt.showToast(p3, I3);
                }
            }
        }
    }
}
