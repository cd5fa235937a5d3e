/*
 * Holds typed references to the fragment_lucky_wheel layout's root FrameLayout and its exit
 * container. Both inflate variants end in bind, which looks the child up by ID and builds the
 * holder only if it exists.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLuckyWheelBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final FrameLayout flExitContainer;

   public FragmentLuckyWheelBinding(@NonNull FrameLayout rootView,
        @NonNull FrameLayout flExitContainer) {
      this.rootView = rootView;
      this.flExitContainer = flExitContainer;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentLuckyWheelBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentLuckyWheelBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflated without attaching, then added by hand when asked; attachToParent true with
      // a null parent throws on addView.
      View root = inflater.inflate(R.layout.fragment_lucky_wheel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentLuckyWheelBinding bind(@NonNull View rootView) {
      int id;
      // The labelled block lets a failed lookup break out to one shared error path, which reports
      // the missing view by its resource name.
      missingId: {
        id = R.id.fl_exit_container;
        FrameLayout flExitContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flExitContainer == null) {
          break missingId;
        }

        // The root is cast to FrameLayout, so bind needs a root view of that class.
        return new FragmentLuckyWheelBinding((FrameLayout) rootView, flExitContainer);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
