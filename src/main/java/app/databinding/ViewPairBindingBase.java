/*
 * Abstract binding base that holds two views passed in by its subclass, returns them through
 * getContentEarnMenu() and getContentImproveMenu(), and offers a static inflate() for the
 * fragment_exam layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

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

    /** fragment_exam's two menus, as ContentMenuBinding passes them. */
    public View getContentEarnMenu() {
        return first;
    }

    /**
     * Returns the second view given to the constructor.
     */
    public View getContentImproveMenu() {
        return second;
    }

    public static ViewPairBindingBase inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot) {
        // The cast requires the binding created for fragment_exam to extend this class; otherwise
        // it throws ClassCastException.
        return (ViewPairBindingBase) ViewDataBinding.inflateInternal(inflater,
                com.hello_bcs.live_exam.R.layout.fragment_exam, root, attachToRoot, null);
    }
}
