/*
 * When a non-null message string arrives, hides the info page's loading spinner and makes its text
 * view invisible; this observer does not display the message.
 */
package app.settings.infopages;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateObserver implements Observer<String> {
  public final InfoPageFragment fragment;

  public LoadingStateObserver(InfoPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(String str) {
      InfoPageFragment infoPageFragment = this.fragment;
      String message = str;
      int defaultCode = InfoPageFragment.defaultCode;
      Intrinsics.checkNotNullParameter(infoPageFragment, "this$0");
      if (message != null) {
          View view = infoPageFragment.getView();
          ProgressBar progressBar = (ProgressBar) (view == null ? null : view.findViewById(R.id.loadingProgress));
          Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgress");
          infoPageFragment.setInvisible(progressBar);
          View rootView = infoPageFragment.getView();
          ((TextView) (rootView == null ? null : rootView.findViewById(R.id.textView))).setVisibility(4);
      }
  }
}
