/*
 * Fills the info page with questions and answers. When a non-null list arrives, it sets the
 * toolbar title to the FAQ string, installs a FaqAdapter for the list and hides the loading
 * spinner; a null list is ignored.
 */
package app.settings.infopages;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.reader.model.info.QuestionAnswer;

import com.ketabonline.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FaqsObserver implements Observer<List<? extends QuestionAnswer>> {
  public final InfoPageFragment fragment;

  public FaqsObserver(InfoPageFragment infoPageFragment) {
    this.fragment = infoPageFragment;
  }

  @Override
  public final void onChanged(List<? extends QuestionAnswer> list) {
      InfoPageFragment infoPageFragment = this.fragment;
      List<? extends QuestionAnswer> faqs = list;
      int defaultCode = InfoPageFragment.defaultCode;
      Intrinsics.checkNotNullParameter(infoPageFragment, "this$0");
      if (faqs != null) {
          View view = infoPageFragment.getView();
          ((Toolbar) (view == null ? null : view.findViewById(R.id.toolbar))).setTitle(infoPageFragment.getString(R.string.faqs));
          View listRoot = infoPageFragment.getView();
          ((RecyclerView) (listRoot == null ? null : listRoot.findViewById(R.id.rv_faqs))).setAdapter(new FaqAdapter((List<QuestionAnswer>) faqs));
          View progressRoot = infoPageFragment.getView();
          ProgressBar progressBar = (ProgressBar) (progressRoot == null ? null : progressRoot.findViewById(R.id.loadingProgress));
          Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgress");
          // The spinner is hidden only after the adapter is set, and checkNotNullExpressionValue
          // throws if the view lookup found no progress bar.
          infoPageFragment.setInvisible(progressBar);
      }
  }
}
