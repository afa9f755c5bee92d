/*
 * Two-argument callback that forwards a loaded books list, together with an int taken from the
 * first argument, to BookstoreViewModel.onBooksLoaded. Modes 0 and 1 behave identically; any other
 * mode throws NullPointerException.
 */
package unnamed;

import java.util.List;

import l.Unit;
import l.z.b.Function2;
import l.z.c.Intrinsics;
import l.z.c.Lambda;

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel;

public final class BookstoreListLambda extends Lambda implements Function2 {
	public final int mode;
	public final Object viewModel;

	public BookstoreListLambda(int i, Object obj) {
		super(2);
		this.mode = i;
		this.viewModel = obj;
	}

	@Override
	public final Object C(Object obj, Object obj2) {
		int i = this.mode;
		if (i != 0) {
			if (i != 1) {
				throw null;
			}
			// The first argument may be any Number; intValue narrows it, so a Long or Double is
			// truncated.
			int iIntValue = ((Number) obj).intValue();
			List booksList = (List) obj2;
			Intrinsics.e(booksList, "booksList");
			BookstoreViewModel.onBooksLoaded((BookstoreViewModel) this.viewModel, iIntValue, booksList);
			return Unit.a;
		}
		int iIntValue2 = ((Number) obj).intValue();
		List booksList2 = (List) obj2;
		Intrinsics.e(booksList2, "booksList");
		BookstoreViewModel.onBooksLoaded((BookstoreViewModel) this.viewModel, iIntValue2, booksList2);
		return Unit.a;
	}
}
