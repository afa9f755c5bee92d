/*
 * Module-building block that adds a Single-kind definition keyed by Context to the module it
 * receives, with a provider built around the held context. Mode 0 uses the a provider class and
 * also binds the definition to Application; mode 1 uses the b_2 provider class without that
 * binding. Other modes throw NullPointerException, and a held object that is not a Context fails
 * the cast.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import app.ui.util.AppExtensionsKt;

import b0.b.c.f.b_2;

import l.Unit;
import l.z.b.Function1;
import l.z.c.Intrinsics;
import l.z.c.Lambda;
import l.z.c.z_2;

public final class ModuleDefinitionLambda extends Lambda implements Function1 {
	public final int mode;
	public final Object context;

	public ModuleDefinitionLambda(int i, Object obj) {
		super(1);
		this.mode = i;
		this.context = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		b_2 kind = b_2.Single;
		int i = this.mode;
		if (i != 0) {
			if (i != 1) {
				throw null;
			}
			b0.b.c.j.a module = (b0.b.c.j.a) obj;
			Intrinsics.e(module, "$this$module");
			b0.b.a.b.a.b_2 contextProvider = new b0.b.a.b.a.b_2((Context) this.context);
			b0.b.c.f.c options = module.c(false, false);
			b0.b.c.l.a scope = module.c;
			l.v.k secondaryTypes = l.v.k.p;
			b0.b.c.f.a definition = new b0.b.c.f.a<>(scope, z_2.a(Context.class), null, contextProvider, kind, secondaryTypes, options, null, 128);
			AppExtensionsKt.addDefinition(module.f, definition);
			return Unit.a;
		}
		b0.b.c.j.a module2 = (b0.b.c.j.a) obj;
		Intrinsics.e(module2, "$this$module");
		b0.b.a.b.a.a applicationProvider = new b0.b.a.b.a.a((Context) this.context);
		b0.b.c.f.c options2 = module2.c(false, false);
		b0.b.c.l.a scope2 = module2.c;
		l.v.k secondaryTypes2 = l.v.k.p;
		b0.b.c.f.a definition2 = new b0.b.c.f.a<>(scope2, z_2.a(Context.class), null, applicationProvider, kind, secondaryTypes2, options2, null, 128);
		AppExtensionsKt.addDefinition(module2.f, definition2);
		AppExtensionsKt.bind(definition2, z_2.a(Application.class));
		return Unit.a;
	}
}
