/*
 * Abstract base whose constructor takes a RecyclerView and then a MaterialProgressBar, and passes
 * only the binding component, root and field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ProgressListBaseBinding extends ViewDataBinding {
  public ProgressListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, MaterialProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
