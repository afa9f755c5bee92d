/*
 * Runnable that hands one half of a Pair to a d$f target: mode 0 sends the second element to
 * val$b, mode 1 the first to val$c, each skipped when that callback is null; other modes throw
 * NullPointerException.
 */
package unnamed;

import b.a.a.a.d$f;
import b.a.b.l_2;
import l.Pair;

public final class BookPairTask implements Runnable {
	public final int mode;
	public final Object target;
	public final Object value;

	public BookPairTask(int i, Object obj, Object obj2) {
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
			l_2 resultCallback = ((d$f) this.target).val$c;
			if (resultCallback != null) {
				resultCallback.a(((Pair) this.value).p);
			}
			return;
		}
		l_2 resultCallback2 = ((d$f) this.target).val$b;
		if (resultCallback2 != null) {
			resultCallback2.a(((Pair) this.value).q);
		}
	}
}
