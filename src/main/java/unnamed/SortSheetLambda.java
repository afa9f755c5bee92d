package unnamed;

import app.authors.ui.AuthorsFragment;
import app.authors.ui.AuthorsSortBottomSheet;
import app.authors.ui.AuthorsViewModel;
import app.author.Author;
import app.reader.model.HtmlContainer;

import java.util.ArrayList;

import l.Unit;
import l.z.b.Function0;
import l.z.c.Intrinsics;
import l.z.c.Lambda;

import t.q.b0_2;

/**
 * Mode 1 shows the sort sheet only when L() is true. Mode 0 republishes all authors. Any other
 * mode throws NullPointerException.
 */
public final class SortSheetLambda extends Lambda implements Function0 {
	public final int mode;
	public final Object owner;

	public SortSheetLambda(int i, Object obj) {
		super(0);
		this.mode = i;
		this.owner = obj;
	}

	@Override
	public final Object invoke() {
		int i = this.mode;
		if (i != 0) {
			if (i != 1) {
				throw null;
			}
			if (((AuthorsFragment) this.owner).L()) {
				new AuthorsSortBottomSheet(((AuthorsFragment) this.owner).getViewModel()).V0(((AuthorsFragment) this.owner).z(), "SortByBottomSheet");
			}
			return Unit.a;
		}
		AuthorsViewModel viewModel = ((AuthorsFragment) this.owner).getViewModel();
		b0_2 liveData = viewModel.authorsLiveData;
		Iterable iterable = viewModel.allAuthors;
		// A fresh list is posted, but it holds the same Author objects as allAuthors.
		ArrayList arrayList2 = new ArrayList<>(b.e.a.c.a.M(iterable, 10));
		for (Author author : (Iterable<Author>) iterable) {
			HtmlContainer htmlContainer = author.name;
			String string = htmlContainer.toString();
			Intrinsics.e(string, "<set-?>");
			// Each author's name is changed in place, so allAuthors sees the new htmlString too.
			htmlContainer.htmlString = string;
			arrayList2.add(author);
		}
		liveData.l(arrayList2);
		return Unit.a;
	}
}
