/*
 * Abstract base holding a toolbar LinearLayout, a progress view and a QuizViewModel for a detail
 * layout. Subclasses store the model through setItem, and getItem returns the last stored value,
 * or null before any call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.ui.QuizViewModel;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {
  public final LinearLayout toolbar;

  public QuizViewModel mItem;

  public final View progressBar;

  public ItemDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBackPress, LinearLayout toolbar, ConstraintLayout contentId, TextView labelTime,
      TextView labelTitle, RecyclerView list, View progressBar,
      ConstraintLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.progressBar = progressBar;
  }

  /**
   * Implementations must write the model into mItem, since getItem reads only that field.
   */
  public abstract void setItem(QuizViewModel item);

  public QuizViewModel getItem() {
    return mItem;
  }
}
