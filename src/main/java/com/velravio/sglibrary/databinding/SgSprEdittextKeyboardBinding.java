/*
 * Binds the layout sg_spr_edittext_keyboard. inflate creates the view tree and passes its root to
 * bind. bind looks up six required children by id and hands them, with the LinearLayout root, to
 * the private constructor. All fields are final and set once, so a binding holds exactly the views
 * found at bind time. An absent id makes bind throw instead of returning a partial binding.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;
import com.elnetia.plugin.yyg.virtualkeyboard.KeyboardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSprEdittextKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalMsg;

  @NonNull
  public final KeyboardView customNumberKeyboard;

  @NonNull
  public final EditText editTextKsh;

  @NonNull
  public final TextView kshText;

  @NonNull
  public final TextView matchNumber;

  @NonNull
  public final TextView stake;

  private SgSprEdittextKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalMsg, @NonNull KeyboardView customNumberKeyboard,
      @NonNull EditText editTextKsh, @NonNull TextView kshText, @NonNull TextView matchNumber,
      @NonNull TextView stake) {
    this.rootView = rootView;
    this.additionalMsg = additionalMsg;
    this.customNumberKeyboard = customNumberKeyboard;
    this.editTextKsh = editTextKsh;
    this.kshText = kshText;
    this.matchNumber = matchNumber;
    this.stake = stake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSprEdittextKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSprEdittextKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Passing parent still lets the inflater build layout params
    // suited to it. Attaching happens below so that bind receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.sg_spr_edittext_keyboard, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSprEdittextKeyboardBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      id = R.id.additional_msg;
      // findChildViewById searches only below rootView, so the root itself never matches. Checks
      // run in field order, and the first absent id ends the search.
      TextView additionalMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalMsg == null) {
        break missingId;
      }

      id = R.id.custom_number_keyboard;
      KeyboardView customNumberKeyboard = (KeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (customNumberKeyboard == null) {
        break missingId;
      }

      id = R.id.edit_text_ksh;
      EditText editTextKsh = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextKsh == null) {
        break missingId;
      }

      id = R.id.ksh_text;
      TextView kshText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kshText == null) {
        break missingId;
      }

      id = R.id.match_number;
      TextView matchNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchNumber == null) {
        break missingId;
      }

      id = R.id.stake;
      TextView stake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stake == null) {
        break missingId;
      }

      return new SgSprEdittextKeyboardBinding((LinearLayout) rootView, additionalMsg,
          customNumberKeyboard, editTextKsh, kshText, matchNumber, stake);
    }
    // Example: if additional_msg is found but custom_number_keyboard is not, id still holds
    // R.id.custom_number_keyboard, and the message ends with its full resource name, of the form
    // package:id/custom_number_keyboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
