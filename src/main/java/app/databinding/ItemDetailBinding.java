/*
 * Concrete binding that attaches a click listener to the toolbar and records the QuizViewModel it
 * is given. The constructor maps nine view slots, creates a ClickListener from this binding and
 * the value 1, and schedules a first bind. On that bind, executeBindings sees dirty bit 0x2 and
 * attaches the listener. setItem stores the model in both mItem and viewModel, sets bit 0x1 and
 * requests a rebind, which clears the flags without touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.quiz.ui.QuizViewModel;
import app.ui.click.ClickListener;

import com.hello_bcs.live_exam.R;

public class ItemDetailBinding extends ItemDetailBaseBinding implements ClickListener.ClickHost {
  /**
   * Slots 0 (root) and 1 (toolbar) are not listed; both are read by position, and the constructor
   * clears their tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.contentId, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.btnBackPress, 5);
    sViewsWithIds.put(R.id.labelTitle, 6);
    sViewsWithIds.put(R.id.labelTime, 7);
    sViewsWithIds.put(R.id.list, 8);
  }

  /**
   * Bit 0x1 means the item changed and bit 0x2 means initial bind, the only bit executeBindings
   * acts on; -1L sets both.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public final View.OnClickListener backPressListener;

  /** The bound view model, as the click listener reads it. */
  public QuizViewModel viewModel;

  public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        );
    this.toolbar.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    backPressListener = new ClickListener(this, 1);
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed under the lock so that a setItem arriving during the work
    // below is kept for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // True only on the first bind or after invalidateAll, so the listener is attached once, not on
    // every setItem.
    if ((dirtyFlags & 0x2L) != 0) {

      this.toolbar.setOnClickListener(backPressListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(QuizViewModel Item) {
    this.mItem = Item;
    this.viewModel = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers registered on this binding that property id 6 changed, before the rebind
    // is queued.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
