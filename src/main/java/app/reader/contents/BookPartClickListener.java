/*
 * When a part is picked from the parts list, moves the reader to that part's first page by writing
 * the page's index into the view model's currentPageIndex. It then closes the parts popup if one
 * is open and pops the parent fragment manager's back stack.
 */
package app.reader.contents;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import app.reader.model.PageData;
import app.reader.model.Part;
import app.book.viewmodel.BookViewModel;

import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

public final class BookPartClickListener implements AdapterView.OnItemClickListener {
    public final BookContentMenuFragment owner;
    public final List parts;

    public BookPartClickListener(BookContentMenuFragment bookContentMenuFragment, List parts) {
        this.owner = bookContentMenuFragment;
        this.parts = parts;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        BookContentMenuFragment owner = this.owner;
        BookViewModel viewModel = owner.getMenuViewModel();
        // The clicked position indexes straight into parts, so parts must be in the same order as
        // the adapter's rows.
        int partId = ((Part) this.parts.get(i)).getId();
        MutableLiveData<Integer> currentPageIndex = viewModel.currentPageIndex;
        List<PageData> pages = viewModel.getBookPages().getValue();
        Integer index;
        if (pages != null) {
            // Index of the first page of the chosen part, or -1 if there is none
            Iterator<PageData> iterator = pages.iterator();
            int position = 0;
            // The scan is linear. With pages whose part ids are [1, 1, 2, 2], partId 2 stops at
            // position 2, while partId 3 runs out of pages and gives -1.
            while (true) {
                if (iterator.hasNext()) {
                    if (iterator.next().getPartId() != partId) {
                        position++;
                        continue;
                    }
                } else {
                    position = -1;
                }
                index = position;
                break;
            }
        } else {
            // With no loaded pages, the value posted is null rather than -1.
            index = null;
        }
        currentPageIndex.setValue(index);
        PopupWindow partsPopup = owner.getPartsPopup();
        if (partsPopup != null) {
            partsPopup.dismiss();
        }
        owner.getParentFragmentManager().popBackStack();
    }
}
