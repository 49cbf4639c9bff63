/*
 * Abstract base for the answer-review binding; its constructor receives eight views but keeps only
 * one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OptionsBaseBinding extends ViewDataBinding {

public final View rootView;

public OptionsBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.RadioButton allAns, android.widget.RadioGroup constraint,
    androidx.recyclerview.widget.RecyclerView list,
    me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar,
    android.widget.RadioButton rightAns, android.widget.RadioButton skipped,
    android.view.View toolbar, android.widget.RadioButton wrongAns) {
  super(bindingComponent, root, localFieldCount);
    // The toolbar argument is what ends up in rootView; no other view is stored.
    this.rootView = toolbar;
  }}
