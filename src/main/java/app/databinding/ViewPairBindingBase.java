package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base keeping two views in declared order as first and second for subclasses and callers.
 */
public abstract class ViewPairBindingBase extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final View first;
    public final View second;
    public ViewPairBindingBase(Object bindingComponent, View root, int localFieldCount
            , View first, View second) {
        super(bindingComponent, root, localFieldCount);
        this.first = first;
        this.second = second;
    }
}
