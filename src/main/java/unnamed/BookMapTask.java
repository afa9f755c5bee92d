/*
 * Runnable that delivers a result to a b.a.a.a.i target by mode. Mode 0 rebuilds each Pair with
 * its first element replaced by that element's m() result and passes the list to field r when set;
 * mode 1 passes value to s; other modes throw NullPointerException.
 */
package unnamed;

import b.a.a.b_2;
import b.a.a.e_2;
import b.a.b.l_2;
import l.Pair;

import java.util.ArrayList;
import java.util.List;

public final class BookMapTask implements Runnable {
	public final int mode;
	public final Object target;
	public final Object value;

	public BookMapTask(int i, Object obj, Object obj2) {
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
			((b.a.a.a.i) this.target).s.a((e_2) this.value);
			return;
		}
		l_2 resultCallback = ((b.a.a.a.i) this.target).r;
		if (resultCallback != null) {
			Iterable iterable = (List) this.value;
			ArrayList arrayList = new ArrayList<>(b.e.a.c.a.M(iterable, 10));
			// Second elements are kept as they are.
			for (Pair pair : (Iterable<Pair>) iterable) {
				arrayList.add(new Pair(((b_2) pair.p).m(), pair.q));
			}
			resultCallback.a(arrayList);
		}
	}
}
