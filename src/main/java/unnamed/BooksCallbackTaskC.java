/*
 * Runnable forwarding a result to a BooksTaskHolder: mode 0 passes the list to listCallback when
 * it is set, mode 1 passes value to singleCallback with no null check, other modes throw
 * NullPointerException.
 */
package unnamed;

import b.a.a.e_2;
import b.a.b.l_2;

import java.util.List;

public final class BooksCallbackTaskC implements Runnable {
	public final int mode;
	public final Object target;
	public final Object value;

	public BooksCallbackTaskC(int i, Object obj, Object obj2) {
		this.mode = i;
		this.target = obj;
		this.value = obj2;
	}

	@Override
	public final void run() {
		int i = this.mode;
		if (i != 0) {
			if (i != 1) {
				throw null;
			}
			((BooksTaskHolder) this.target).singleCallback.a((e_2) this.value);
			return;
		}
		l_2 resultCallback = ((BooksTaskHolder) this.target).listCallback;
		if (resultCallback != null) {
			resultCallback.a((List) this.value);
		}
	}
}
