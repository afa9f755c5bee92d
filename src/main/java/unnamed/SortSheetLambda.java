/*
 * Author-list actions for an AuthorsFragment held as owner, chosen by mode. Mode 0 republishes
 * every author to the authors LiveData after resetting each name's HTML string to its own text;
 * mode 1 opens the sort bottom sheet. Other modes throw NullPointerException.
 */
package unnamed;

import app.authors.ui.AuthorsFragment;
import app.authors.ui.AuthorsSortBottomSheet;
import app.authors.ui.AuthorsViewModel;
import app.author.Author;
import app.reader.model.HtmlContainer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;

public final class SortSheetLambda extends Lambda<Unit> implements Function0<Unit> {
	public final int mode;
	public final Object owner;

	public SortSheetLambda(int i, Object obj) {
		super(0);
		this.mode = i;
		this.owner = obj;
	}

	@Override
	public final Unit invoke() {
		int i = this.mode;
		if (i != 0) {
			if (i != 1) {
				throw null;
			}
			// The sheet is shown only while the fragment is added, since its parent fragment
			// manager is unavailable otherwise.
			if (((AuthorsFragment) this.owner).isAdded()) {
				new AuthorsSortBottomSheet(((AuthorsFragment) this.owner).getViewModel()).show(((AuthorsFragment) this.owner).getParentFragmentManager(), "SortByBottomSheet");
			}
			return Unit.INSTANCE;
		}
		AuthorsViewModel viewModel = ((AuthorsFragment) this.owner).getViewModel();
		MutableLiveData liveData = viewModel.getAuthorsLiveData();
		Iterable iterable = viewModel.getAllAuthors();
		ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		// Author objects are changed in place and reused; only the list is new, and an empty
		// author list publishes an empty list.
		for (Author author : (Iterable<Author>) iterable) {
			HtmlContainer htmlContainer = author.getName();
			String string = htmlContainer.toString();
			Intrinsics.checkNotNullParameter(string, "<set-?>");
			htmlContainer.setHtmlString(string);
			arrayList2.add(author);
		}
		liveData.setValue(arrayList2);
		return Unit.INSTANCE;
	}
}
