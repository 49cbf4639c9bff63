/*
 * Abstract base whose constructor accepts a list and a progress bar in that order and forwards
 * just the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ProgressRecyclerBaseBinding extends ViewDataBinding {
  public ProgressRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, MaterialProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
