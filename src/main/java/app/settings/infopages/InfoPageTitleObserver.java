/*
 * Renders an info page by setting the toolbar title, showing the HTML content in the text view and
 * hiding the loading spinner. Null pages are ignored.
 */
package app.settings.infopages;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import app.reader.model.info.InfoPage;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class InfoPageTitleObserver implements Observer<InfoPage> {
  public final InfoPageFragment fragment;

  public InfoPageTitleObserver(InfoPageFragment infoPageFragment) {
    this.fragment = infoPageFragment;
  }

  @Override
  public final void onChanged(InfoPage infoPage) {
      InfoPageFragment infoPageFragment = this.fragment;
      InfoPage page = infoPage;
      int defaultCode = InfoPageFragment.defaultCode;
      Intrinsics.checkNotNullParameter(infoPageFragment, "this$0");
      if (page != null) {
          View view = infoPageFragment.getView();
          ((Toolbar) (view == null ? null : view.findViewById(R.id.toolbar))).setTitle(page.getTitle());
          View contentRoot = infoPageFragment.getView();
          TextView textView = (TextView) (contentRoot == null ? null : contentRoot.findViewById(R.id.textView));
          String str = page.getContent();
          // From API 24 the flags overload of Html.fromHtml is used; older versions only have the
          // single-argument form.
          textView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, 63) : Html.fromHtml(str));
          // 0 is View.VISIBLE, which undoes the INVISIBLE state that LoadingStateObserver sets
          // when a message arrives.
          textView.setVisibility(0);
          View progressRoot = infoPageFragment.getView();
          ProgressBar progressBar = (ProgressBar) (progressRoot == null ? null : progressRoot.findViewById(R.id.loadingProgress));
          Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgress");
          // The spinner is hidden only after the content is in place.
          infoPageFragment.setInvisible(progressBar);
      }
  }
}
