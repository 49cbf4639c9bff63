/*
 * Concrete binding that maps 30 view slots and binds one Boolean variable, which controls the
 * progress bar's visibility. setVisible stores the value, marks dirty bit 0x1, notifies observers
 * and requests a rebind. executeBindings then reads mVisible and sets the progress bar to VISIBLE
 * or GONE. All other views are only exposed through the base-class fields for outside code to
 * fill.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hello_bcs.live_exam.R;

public class RankingBinding extends RankingBaseBinding {
  /**
   * Slots 2–29 are listed by id; slot 0 (root) and slot 1 (progress bar) are left out, read by
   * position, and have their tags cleared in the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.nestedView, 3);
    sViewsWithIds.put(R.id.rankFirstSecondThirdLayout, 4);
    sViewsWithIds.put(R.id.firstRankConstraint, 5);
    sViewsWithIds.put(R.id.secondRankCard, 6);
    sViewsWithIds.put(R.id.secondRankText, 7);
    sViewsWithIds.put(R.id.secondRankImage, 8);
    sViewsWithIds.put(R.id.secondImageText, 9);
    sViewsWithIds.put(R.id.secondRankName, 10);
    sViewsWithIds.put(R.id.secondRankCoin, 11);
    sViewsWithIds.put(R.id.secondRankMarks, 12);
    sViewsWithIds.put(R.id.secondRankConstraint, 13);
    sViewsWithIds.put(R.id.firstRankCard, 14);
    sViewsWithIds.put(R.id.firstRankText, 15);
    sViewsWithIds.put(R.id.firstRankImage, 16);
    sViewsWithIds.put(R.id.firstImageText, 17);
    sViewsWithIds.put(R.id.firstRankName, 18);
    sViewsWithIds.put(R.id.firstRankCoin, 19);
    sViewsWithIds.put(R.id.firstRankMarks, 20);
    sViewsWithIds.put(R.id.thirdRankConstraint, 21);
    sViewsWithIds.put(R.id.thirdRankCard, 22);
    sViewsWithIds.put(R.id.thirdRankText, 23);
    sViewsWithIds.put(R.id.thirdRankImage, 24);
    sViewsWithIds.put(R.id.thirdImageText, 25);
    sViewsWithIds.put(R.id.thirdRankName, 26);
    sViewsWithIds.put(R.id.thirdRankCoin, 27);
    sViewsWithIds.put(R.id.thirdRankMarks, 28);
    sViewsWithIds.put(R.id.listMerit, 29);
  }

  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public RankingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 30 is one more than the highest listed slot (29), so the array covers every view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
  }
  private RankingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow RankingBaseBinding's parameter order, not slot order: the first argument is
    // slot 17, and the progress bar, slot 1, is the eleventh argument.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[17]
        , (com.google.android.material.card.MaterialCardView) bindings[14]
        , (android.widget.TextView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[29]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[25]
        , (com.google.android.material.card.MaterialCardView) bindings[22]
        , (android.widget.TextView) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[24]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[23]
        , (android.view.View) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 0x2 is the initial-bind flag and bit 0x1 is the visible flag. executeBindings() reacts to either
        // (mask 0x3).
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the flags are snapshotted; if setVisible lands later, it sets bit 0x1 again and
    // calls requestRebind, so its value is applied on the next pass.
    java.lang.Boolean value = mVisible;
    int androidxDatabindingViewDataBindingSafeUnboxVisibleViewGONEViewVISIBLE = 0;

    // Example: after setVisible(null), dirtyFlags is 0x1 and 0x1 & 0x3 is non-zero;
    // safeUnbox(null) is false, so the progress bar gets 8 (GONE). With no bit set, the local
    // stays 0 and is never applied.
    if ((dirtyFlags & 0x3L) != 0) {


        // VISIBLE (0) when the flag is true, GONE (8) otherwise
        androidxDatabindingViewDataBindingSafeUnboxVisibleViewGONEViewVISIBLE = (ViewDataBinding.safeUnbox(value)) ? (0) : (8);
    }
    // Same mask as the computation above, so the visibility is applied only when it was just
    // computed.
    if ((dirtyFlags & 0x3L) != 0) {

      this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVisibleViewGONEViewVISIBLE);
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
  public void setVisible(Boolean Visible) {
    this.mVisible = Visible;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers registered on this binding that property id 2 changed, before the rebind
    // is queued.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets every bit, including 0x1 and 0x2, so the next executeBindings reapplies visibility
      // from the current mVisible.
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
