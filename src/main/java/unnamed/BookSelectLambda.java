package unnamed;

import app.reader.model.Book;
import app.search2.DownloadBookCoroutine;
import app.search2.SearchViewModel;
import app.settings2.BookActionData;

import java.util.Objects;

import l.Unit;
import l.z.b.Function1;
import l.z.c.Intrinsics;
import l.z.c.Lambda;

/**
 * Mode 0 starts a download for the book's id. Mode 1 posts action data with the last keyword. Mode
 * 2 stores the book as lastBook. Every mode requires a non-null book.
 */
public final class BookSelectLambda extends Lambda implements Function1 {
	public final int mode;
	public final Object owner;

	public BookSelectLambda(int i, Object obj) {
		super(1);
		this.mode = i;
		this.owner = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.mode;
		if (i != 0) {
			if (i != 1) {
				if (i != 2) {
					throw null;
				}
				Book book = (Book) obj;
				Intrinsics.e(book, "book");
				((SearchViewModel) this.owner).lastBook.l(book);
				return Unit.a;
			}
			Book book2 = (Book) obj;
			Intrinsics.e(book2, "book");
			SearchViewModel searchViewModel = (SearchViewModel) this.owner;
			// The keyword is read when the book is selected, not when the action data is consumed.
			searchViewModel.searchState.l(new BookActionData(book2.id, book2.language, null, searchViewModel.lastKeyword.d(), 4));
			return Unit.a;
		}
		Book book3 = (Book) obj;
		Intrinsics.e(book3, "book");
		SearchViewModel searchViewModel2 = (SearchViewModel) this.owner;
		long j = book3.id;
		Objects.requireNonNull(searchViewModel2);
		l.a.a.a.v0.m.j1.c.R(t.n.a.k(searchViewModel2), null, null, new DownloadBookCoroutine(searchViewModel2, j, null), 3, null);
		return Unit.a;
	}
}
