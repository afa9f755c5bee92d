package app.ui.binding;

import android.view.View;

/**
 * The binding of a layout included in another one: it holds the included root view.
 */
public class IncludedBinding {

  public final View root;

  public IncludedBinding(View root) {
    this.root = root;
  }
}
