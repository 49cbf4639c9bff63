/*
 * Abstract binding base that takes a list and a progress bar from its subclass but stores neither,
 * so it adds no fields or behaviour to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ProgressListBindingBase extends ViewDataBinding {
    public ProgressListBindingBase(Object bindingComponent, View root, int localFieldCount
            , RecyclerView listExam, MaterialProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
    }
}
