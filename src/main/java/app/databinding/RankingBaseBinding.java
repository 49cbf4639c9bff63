/*
 * Abstract view holder for three ranked places plus a list. For each of the first, second and
 * third places it keeps a CircleImageView and four TextViews. It also keeps the list, a
 * ProgressBar, the ConstraintLayout around the three places and a toolbar view. A subclass locates
 * the views, passes them in the constructor's order and handles the Boolean flag through
 * setVisible; the base only assigns fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RankingBaseBinding extends ViewDataBinding {
  public final TextView firstImageText;

  public final TextView firstRankCoin;

  public final CircleImageView firstRankImage;

  public final TextView firstRankMarks;

  public final TextView firstRankName;

  public final RecyclerView listMerit;

  public final ProgressBar progressBar;

  public final ConstraintLayout rankFirstSecondThirdLayout;

  public final TextView secondImageText;

  public final TextView secondRankCoin;

  public final CircleImageView secondRankImage;

  public final TextView secondRankMarks;

  public final TextView secondRankName;

  public final TextView thirdImageText;

  public final TextView thirdRankCoin;

  public final CircleImageView thirdRankImage;

  public final TextView thirdRankMarks;

  public final TextView thirdRankName;

  public final View toolbar;

  /**
   * Boxed, so it can be null; RankingBinding unboxes it with safeUnbox, which treats null as
   * false.
   */
  public Boolean mVisible;

  /**
   * Each place contributes eight arguments in the same order (image text, card, coin, constraint
   * layout, image, marks, name, text). The list, scroll view, progress bar and three-place layout
   * sit between the first and second groups, and the toolbar comes last. Matching is positional,
   * so swapping two TextView arguments compiles but assigns the wrong field.
   */
  public RankingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstImageText, MaterialCardView firstRankCard, TextView firstRankCoin,
      ConstraintLayout firstRankConstraint, CircleImageView firstRankImage, TextView firstRankMarks,
      TextView firstRankName, TextView firstRankText, RecyclerView listMerit,
      NestedScrollView nestedView, ProgressBar progressBar, ConstraintLayout rankFirstSecondThirdLayout,
      TextView secondImageText, MaterialCardView secondRankCard, TextView secondRankCoin,
      ConstraintLayout secondRankConstraint, CircleImageView secondRankImage,
      TextView secondRankMarks, TextView secondRankName, TextView secondRankText,
      TextView thirdImageText, MaterialCardView thirdRankCard, TextView thirdRankCoin,
      ConstraintLayout thirdRankConstraint, CircleImageView thirdRankImage, TextView thirdRankMarks,
      TextView thirdRankName, TextView thirdRankText, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageText = firstImageText;
    this.firstRankCoin = firstRankCoin;
    this.firstRankImage = firstRankImage;
    this.firstRankMarks = firstRankMarks;
    this.firstRankName = firstRankName;
    this.listMerit = listMerit;
    this.progressBar = progressBar;
    this.rankFirstSecondThirdLayout = rankFirstSecondThirdLayout;
    this.secondImageText = secondImageText;
    this.secondRankCoin = secondRankCoin;
    this.secondRankImage = secondRankImage;
    this.secondRankMarks = secondRankMarks;
    this.secondRankName = secondRankName;
    this.thirdImageText = thirdImageText;
    this.thirdRankCoin = thirdRankCoin;
    this.thirdRankImage = thirdRankImage;
    this.thirdRankMarks = thirdRankMarks;
    this.thirdRankName = thirdRankName;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value in mVisible and schedule a rebind so that the progress bar's
   * visibility follows it.
   */
  public abstract void setVisible(Boolean visible);
}
