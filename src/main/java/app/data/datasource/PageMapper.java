/*
 * Maps one PageWithPart to AppExtensionsKt.pageWithPartOf. The page is passed unchanged, and the
 * part is passed through partOrDefault$default.
 */
package app.data.datasource;

import androidx.arch.core.util.Function;

import app.data.entity.page.PageWithPart;
import app.ui.util.AppExtensionsKt;

public final class PageMapper implements Function {
   public static final PageMapper instance;

   @Override
   public final Object apply(Object input) {
      PageWithPart it = (PageWithPart)input;
      Object result = AppExtensionsKt.pageWithPartOf(it.page, AppExtensionsKt.partOrDefault$default(it.part, null, 1));
      return result;
   }

   static {
      // The mapper holds no state, so one shared instance serves every caller.
      PageMapper mapper = new PageMapper();
      instance = mapper;
   }
}
