/*
 * Binds the dialog_nickname layout, which has a LinearLayout root. bind finds seven children: four
 * action and label TextViews, an error text, a count text and a TextInputEditText. inflate creates
 * the tree and always goes through bind, so both paths check the same views. bind either fills
 * every field or throws a NullPointerException naming one missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView errorTxt;

  /**
   * The only field typed as an input widget, so it is the one whose text a caller can edit and
   * read back. The other six are TextViews.
   */
  @NonNull
  public final TextInputEditText nickName;

  @NonNull
  public final TextView nicknameCount;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView saveNickname;

  @NonNull
  public final TextView setNickname;

  /**
   * Private; arguments are not checked here because bind passes only views it has already tested
   * for null.
   */
  private DialogNicknameBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView errorTxt, @NonNull TextInputEditText nickName,
      @NonNull TextView nicknameCount, @NonNull TextView note, @NonNull TextView saveNickname,
      @NonNull TextView setNickname) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.errorTxt = errorTxt;
    this.nickName = nickName;
    this.nicknameCount = nicknameCount;
    this.note = note;
    this.saveNickname = saveNickname;
    this.setNickname = setNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the LinearLayout root keeps no layout parameters from its XML until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater does not attach, the returned view is the LinearLayout root and not the
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNicknameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.error_txt;
      TextView errorTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextInputEditText nickName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nickname_count;
      TextView nicknameCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameCount == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.save_nickname;
      TextView saveNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveNickname == null) {
        break missingId;
      }

      id = R.id.set_nickname;
      TextView setNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setNickname == null) {
        break missingId;
      }

      // Reached after all seven checks pass. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new DialogNicknameBinding((LinearLayout) rootView, cancelButton, errorTxt, nickName,
          nicknameCount, note, saveNickname, setNickname);
    }
    // id names the first lookup that came back null, in the order above. For example, if
    // everything up to note is found but save_nickname is missing, save_nickname is reported, even
    // if set_nickname is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
