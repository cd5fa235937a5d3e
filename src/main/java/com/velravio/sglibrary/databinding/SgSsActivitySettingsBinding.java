/*
 * Binds the settings screen: two switches, a help text and the title section. inflate loads
 * sg_ss_activity_settings and hands the root to bind. bind resolves each id in order and returns a
 * binding only if all four resolve. Otherwise it throws, naming the first missing one.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The sound and vibration switches are separate fields. bind checks them as two distinct ids,
   * sound first.
   */
  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final SwitchCompat switchVibration;

  @NonNull
  public final SgSsLayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvOnlineHelp;

  private SgSsActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchSound, @NonNull SwitchCompat switchVibration,
      @NonNull SgSsLayoutTitleBinding titleLayout, @NonNull TextView tvOnlineHelp) {
    this.rootView = rootView;
    this.switchSound = switchSound;
    this.switchVibration = switchVibration;
    this.titleLayout = titleLayout;
    this.tvOnlineHelp = tvOnlineHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by addView below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sg_ss_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsActivitySettingsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.switch_sound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switch_vibration;
      SwitchCompat switchVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchVibration == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title section is wrapped before tv_online_help is looked up. If tv_online_help is
      // missing, the nested binding already built is discarded and the message names
      // tv_online_help.
      SgSsLayoutTitleBinding binding_titleLayout = SgSsLayoutTitleBinding.bind(titleLayout);

      id = R.id.tv_online_help;
      TextView tvOnlineHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineHelp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new SgSsActivitySettingsBinding((ConstraintLayout) rootView, switchSound,
          switchVibration, binding_titleLayout, tvOnlineHelp);
    }
    // The id here is whichever lookup last ran. If switch_vibration is absent, the message carries
    // the full resource name of switch_vibration, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
