/*
 * No-op Function0 returning Unit; the two shared instances cover modes 0 and 1, which behave the
 * same, and an instance built with any other mode throws NullPointerException when invoked.
 */
package unnamed;

import l.Unit;
import l.z.b.Function0;
import l.z.c.Lambda;

public final class ReturnUnitLambda extends Lambda implements Function0 {
	public static final ReturnUnitLambda mode = new ReturnUnitLambda(0);
	public static final ReturnUnitLambda otherMode = new ReturnUnitLambda(1);

	public final int modeValue;

	public ReturnUnitLambda(int i) {
		super(0);
		this.modeValue = i;
	}

	@Override
	public final Object invoke() {
		int i = this.modeValue;
		if (i != 0) {
			if (i != 1) {
				throw null;
			}
			return Unit.a;
		}
		return Unit.a;
	}
}
