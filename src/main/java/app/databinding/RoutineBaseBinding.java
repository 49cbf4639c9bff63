/*
 * Abstract base for the global routine binding: the constructor takes the progress bar and the
 * routine list without storing them, and inflate builds the binding from fragment_global_routine.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RoutineBaseBinding extends ViewDataBinding {

public static final int layoutId = 0;

public RoutineBaseBinding(Object bindingComponent, View root, int localFieldCount
    , me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar,
    androidx.recyclerview.widget.RecyclerView routineRecyclerView) {
  super(bindingComponent, root, localFieldCount);
}

/**
 * Inflates the global routine tab's layout, {@code fragment_global_routine}, bound by {@link RoutineBinding}.
 */
public static RoutineBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
  // The result type is inferred, so a binding that is not a RoutineBaseBinding throws
  // ClassCastException here; the default component from DataBindingUtil is used.
  return androidx.databinding.DataBindingUtil.inflate(inflater, com.hello_bcs.live_exam.R.layout.fragment_global_routine, root, attachToRoot);
}
}
