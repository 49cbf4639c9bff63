package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressRecyclerBaseBinding2 extends ViewDataBinding {

/**
 * Always zero here, so it cannot serve as a layout resource reference.
 */
public static final int layoutId = 0;

/**
 * The progress bar and list are accepted but never stored by this class.
 */
public ProgressRecyclerBaseBinding2(Object bindingComponent, View root, int localFieldCount
    , me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar,
    androidx.recyclerview.widget.RecyclerView routineRecyclerView) {
  super(bindingComponent, root, localFieldCount);
}
}
