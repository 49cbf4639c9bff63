/*
 * Abstract base for a ranking row: the constructor takes twelve views, in parameter order rather
 * than layout order. It passes only the binding component, root and observed-field count to
 * ViewDataBinding and stores none of the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RankBaseBinding extends ViewDataBinding {

  public RankBaseBinding(Object bindingComponent, View root, int localFieldCount
      , android.widget.ImageView coinIC, android.widget.ImageView correctIC,
      android.widget.TextView correctText, android.widget.RelativeLayout customView,
      android.widget.TextView imageRankText, androidx.constraintlayout.widget.ConstraintLayout labelMeritLayout,
      android.widget.ImageView rankImageView, android.widget.TextView rankTextView,
      android.widget.TextView rewardText, de.hdodenhof.circleimageview.CircleImageView userImageId,
      com.google.android.material.card.MaterialCardView userImageIdNew, android.widget.TextView userNameId) {
    super(bindingComponent, root, localFieldCount);
  }
}
