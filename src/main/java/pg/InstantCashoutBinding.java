/*
 * Binds the instant cash-out views that a merge layout places straight into a parent. Since such a
 * layout has no root of its own, inflate merges the children into the given parent and binds that
 * parent, and bind takes the parent as the root it searches. bind looks up fourteen child views by
 * id in a fixed order and hands them to the private constructor; the first one not found ends the
 * search with a NullPointerException naming its id.
 */
package pg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.instant_cashout (a merge layout inflated into the instant cash-out view). */
public final class InstantCashoutBinding implements ViewBinding {
  /**
   * The parent the children were merged into, not a view of the layout itself; getRoot hands it
   * back.
   */
  @NonNull private final View rootView;
  @NonNull public final TextView giftLabelView;
  @NonNull public final TextView partialRuleView;
  @NonNull public final TextView stakeLabelView;
  @NonNull public final TextView stakeView;
  @NonNull public final TextView toWinView;
  @NonNull public final TextView potWinView;
  @NonNull public final TextView titleView;
  @NonNull public final TextView descriptionView;
  @NonNull public final TextView remainStakeView;
  @NonNull public final SeekBar seekBar;
  @NonNull public final TextView minView;
  @NonNull public final TextView maxView;
  @NonNull public final TextView confirmView;
  @NonNull public final TextView starHintView;
  private InstantCashoutBinding(@NonNull View rootView, @NonNull TextView giftLabelView, @NonNull TextView partialRuleView, @NonNull TextView stakeLabelView, @NonNull TextView stakeView, @NonNull TextView toWinView, @NonNull TextView potWinView, @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull TextView remainStakeView, @NonNull SeekBar seekBar, @NonNull TextView minView, @NonNull TextView maxView, @NonNull TextView confirmView, @NonNull TextView starHintView) {
    this.rootView = rootView;
    this.giftLabelView = giftLabelView;
    this.partialRuleView = partialRuleView;
    this.stakeLabelView = stakeLabelView;
    this.stakeView = stakeView;
    this.toWinView = toWinView;
    this.potWinView = potWinView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.remainStakeView = remainStakeView;
    this.seekBar = seekBar;
    this.minView = minView;
    this.maxView = maxView;
    this.confirmView = confirmView;
    this.starHintView = starHintView;
  }
  @Override @NonNull public View getRoot() { return rootView; }
  /**
   * The two-argument inflate attaches the merged children to parent, which must therefore be
   * non-null, and bind then searches that parent.
   */
  @NonNull public static InstantCashoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.instant_cashout, parent);
    return bind(parent);
  }
  @NonNull public static InstantCashoutBinding bind(@NonNull View rootView) {
    // Declared outside the block and set before each lookup, so after a break it still holds the
    // id that was not found.
    int id;
    // A break leaves the labelled block and falls to the throw; the return is reached only when
    // all fourteen lookups succeed. Example: with no title_view, the search stops there and the
    // error names it, while the later views are never looked for.
    missingId: {
      id = R.id.gift_label_view;
      TextView giftLabelView = ViewBindings.findChildViewById(rootView, id);
      if (giftLabelView == null) break missingId;
      id = R.id.partial_rule_view;
      TextView partialRuleView = ViewBindings.findChildViewById(rootView, id);
      if (partialRuleView == null) break missingId;
      id = R.id.stake_label_view;
      TextView stakeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (stakeLabelView == null) break missingId;
      id = R.id.stake_view;
      TextView stakeView = ViewBindings.findChildViewById(rootView, id);
      if (stakeView == null) break missingId;
      id = R.id.to_win_view;
      TextView toWinView = ViewBindings.findChildViewById(rootView, id);
      if (toWinView == null) break missingId;
      id = R.id.pot_win_view;
      TextView potWinView = ViewBindings.findChildViewById(rootView, id);
      if (potWinView == null) break missingId;
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) break missingId;
      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) break missingId;
      id = R.id.remain_stake_view;
      TextView remainStakeView = ViewBindings.findChildViewById(rootView, id);
      if (remainStakeView == null) break missingId;
      id = R.id.seek_bar;
      // findChildViewById is generic, so this assignment casts: a view of another class under
      // seek_bar throws ClassCastException rather than being reported as missing.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) break missingId;
      id = R.id.min_view;
      TextView minView = ViewBindings.findChildViewById(rootView, id);
      if (minView == null) break missingId;
      id = R.id.max_view;
      TextView maxView = ViewBindings.findChildViewById(rootView, id);
      if (maxView == null) break missingId;
      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) break missingId;
      id = R.id.star_hint_view;
      TextView starHintView = ViewBindings.findChildViewById(rootView, id);
      if (starHintView == null) break missingId;
      // The arguments must follow the constructor's parameter order; all but the root and the seek
      // bar are TextViews, so swapping two of them would still compile.
      return new InstantCashoutBinding(rootView, giftLabelView, partialRuleView, stakeLabelView, stakeView, toWinView, potWinView, titleView, descriptionView, remainStakeView, seekBar, minView, maxView, confirmView, starHintView);
    }
    // getResourceName turns the id into its full package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
