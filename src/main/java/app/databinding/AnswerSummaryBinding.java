/*
 * Abstract binding base for the answer list. It receives every resolved view from its subclass but
 * stores only the toolbar, exposed as contentView, and hands the rest of the constructor's work to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class AnswerSummaryBinding extends ViewDataBinding {
    public final View contentView;
    public AnswerSummaryBinding(Object bindingComponent, View root, int localFieldCount
            , RadioButton allAns, RadioGroup constraint, RecyclerView list
            , MaterialProgressBar progressBar, RadioButton rightAns, RadioButton skipped
            , View toolbar, RadioButton wrongAns) {
        super(bindingComponent, root, localFieldCount);
        // The toolbar argument is the only view kept; subclasses and callers reach it through this
        // field.
        this.contentView = toolbar;
    }
}
