/*
 * Binds a ranking row: twelve view ids map to slots 1 to 12, and mapBindings fills a thirteen-slot
 * array. The private constructor casts each view, hands all twelve to RankBaseBinding, and keeps
 * the LinearLayout root from slot 0. dirtyFlags, guarded by this object's lock, tracks pending
 * work: the constructor sets bit 0, invalidateAll sets every bit, executeBindings clears it, and
 * hasPendingBindings reports any non-zero value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class RankBinding extends RankBaseBinding {
  public static final SparseIntArray viewIds;

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.labelMeritLayout, 1);
    viewIds.put(R.id.customView, 2);
    viewIds.put(R.id.rankImageView, 3);
    viewIds.put(R.id.rankTextView, 4);
    viewIds.put(R.id.userImageId, 5);
    viewIds.put(R.id.userImageIdNew, 6);
    viewIds.put(R.id.imageRankText, 7);
    viewIds.put(R.id.userNameId, 8);
    viewIds.put(R.id.correctText, 9);
    viewIds.put(R.id.correctIC, 10);
    viewIds.put(R.id.rewardText, 11);
    viewIds.put(R.id.coinIC, 12);
  }
  public RankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
  }
  // Receives the views already looked up from the layout.
  private RankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
    // Arguments follow RankBaseBinding's parameter order, not slot order: coinIC from slot 12
    // comes first, then correctIC (10), correctText (9), customView (2), and so on, with
    // userNameId (8) last.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) objects[12], (android.widget.ImageView) objects[10], (android.widget.TextView) objects[9], (android.widget.RelativeLayout) objects[2], (android.widget.TextView) objects[7], (androidx.constraintlayout.widget.ConstraintLayout) objects[1], (android.widget.ImageView) objects[3], (android.widget.TextView) objects[4], (android.widget.TextView) objects[11], (de.hdodenhof.circleimageview.CircleImageView) objects[5], (com.google.android.material.card.MaterialCardView) objects[6], (android.widget.TextView) objects[8]);
    this.rootLayout = (LinearLayout) objects[0];
    // Clears the tag on the mapped root layout; the binding itself is stored under
    // R.id.dataBinding on the next line.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
        // One pending pass remains recorded until executeBindings() clears the flags.
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  /**
   * No fields are observed, so every change notification returns false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int userBit) {
    return false ;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
