/*
 * Binds the tutorial screen: a paging view, the container for its page indicator, and a start
 * button. inflate loads sg_ss_activity_tutorial and passes the root to bind. bind returns a
 * binding only after all three ids resolve, and otherwise throws, naming the first one that
 * failed.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the view found under btn_start, not the button view itself.
   */
  @NonNull
  public final SgSsLayoutFullButtonBinding btnStart;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final ViewPager tutorialViewPager;

  private SgSsActivityTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull SgSsLayoutFullButtonBinding btnStart, @NonNull FrameLayout indicatorContainer,
      @NonNull ViewPager tutorialViewPager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.indicatorContainer = indicatorContainer;
    this.tutorialViewPager = tutorialViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done only through addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sg_ss_activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsActivityTutorialBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_start;
      View btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }
      // The button is wrapped right after its lookup, before indicator_container and
      // tutorial_view_pager are checked. Any exception thrown while wrapping therefore surfaces
      // ahead of those checks.
      SgSsLayoutFullButtonBinding binding_btnStart = SgSsLayoutFullButtonBinding.bind(btnStart);

      id = R.id.indicator_container;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.tutorial_view_pager;
      ViewPager tutorialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SgSsActivityTutorialBinding((RelativeLayout) rootView, binding_btnStart,
          indicatorContainer, tutorialViewPager);
    }
    // For example, with tutorial_view_pager absent, id holds R.id.tutorial_view_pager and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
