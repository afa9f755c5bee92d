/*
 * Runnable forwarding a result to a b.a.a.a.k target: mode 0 gives the list to field r if set,
 * mode 1 gives value to s with no null check, other modes throw NullPointerException.
 */
package unnamed;

import b.a.a.e_2;
import b.a.b.l_2;

import java.util.List;

public final class BooksCallbackTaskB implements Runnable {
	public final int mode;
	public final Object target;
	public final Object value;

	public BooksCallbackTaskB(int i, Object obj, Object obj2) {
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
			((b.a.a.a.k) this.target).s.a((e_2) this.value);
			return;
		}
		l_2 resultCallback = ((b.a.a.a.k) this.target).r;
		if (resultCallback != null) {
			resultCallback.a((List) this.value);
		}
	}
}
