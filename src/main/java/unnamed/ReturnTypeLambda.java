/*
 * Supplier returning the held owner cast to l0, identical in modes 0 and 1; other modes throw
 * NullPointerException, and an owner of another type fails the cast.
 */
package unnamed;

import l.a.a.a.v0.c.l0;
import l.z.b.Function0;
import l.z.c.Lambda;

public final class ReturnTypeLambda extends Lambda implements Function0 {
	public final int mode;
	public final Object owner;

	public ReturnTypeLambda(int i, Object obj) {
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
			return (l0) this.owner;
		}
		return (l0) this.owner;
	}
}
