/*
 * Book callback acting on a SearchViewModel held as owner, with the action chosen by mode: mode 0
 * starts DownloadBookCoroutine for the book's id, mode 1 publishes book actions into the search
 * state, mode 2 stores the book as the last book. Every mode rejects a null book; any other mode
 * throws NullPointerException.
 */
package unnamed;

import app.reader.model.Book;
import app.search2.DownloadBookCoroutine;
import app.search2.SearchViewModel;
import app.settings2.BookActionData;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookSelectLambda extends Lambda<Unit> implements Function1<Book, Unit> {
	public final int mode;
	public final Object owner;

	public BookSelectLambda(int i, Object obj) {
		super(1);
		this.mode = i;
		this.owner = obj;
	}

	@Override
	public final Unit invoke(Book obj) {
		int i = this.mode;
		if (i != 0) {
			if (i != 1) {
				if (i != 2) {
					throw null;
				}
				Book book = (Book) obj;
				Intrinsics.checkNotNullParameter(book, "book");
				((SearchViewModel) this.owner).getLastBook().setValue(book);
				return Unit.INSTANCE;
			}
			Book book2 = (Book) obj;
			Intrinsics.checkNotNullParameter(book2, "book");
			SearchViewModel searchViewModel = (SearchViewModel) this.owner;
			// The new state carries the book's id and language plus the last searched keyword.
			searchViewModel.getSearchState().setValue(new BookActionData(book2.getId(), book2.getLanguage(), null, searchViewModel.getLastKeyword().getValue()));
			return Unit.INSTANCE;
		}
		Book book3 = (Book) obj;
		Intrinsics.checkNotNullParameter(book3, "book");
		SearchViewModel searchViewModel2 = (SearchViewModel) this.owner;
		long j = book3.getId();
		Objects.requireNonNull(searchViewModel2);
		// The coroutine runs in the view model's scope, so it is cancelled when the view model is
		// cleared.
		kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new DownloadBookCoroutine(searchViewModel2, j).run(continuation));
		return Unit.INSTANCE;
	}
}
