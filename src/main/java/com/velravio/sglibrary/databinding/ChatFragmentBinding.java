/*
 * Holds typed references to every view that the chat_fragment layout must contain, so a screen can
 * reach them without repeated ID lookups. The inflate overloads build the view tree from
 * R.layout.chat_fragment and pass its root to bind. bind finds each child by ID and wraps three
 * nested layouts in their own binding objects. It then hands everything to the private
 * constructor, so a binding exists only once all required views are found. If any ID is absent,
 * bind throws a NullPointerException naming that resource instead of returning a partial binding.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.GiftToast;
import com.velravio.sportyherov2.components.SHToastContainer;

import androidx.viewbinding.ViewBindings;

/**
 * Created only through inflate or bind, because the constructor is private; every public field is
 * final and assigned exactly once in the constructor.
 */
public final class ChatFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind also stores this same object in
   * bottomLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind casts the root view and assigns it here, so this field and getRoot()
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * A nested binding rather than a View, so its children are reached through its own fields; it is
   * built from the view whose ID is cashOutToastChat.
   */
  @NonNull
  public final LayoutCashoutToastBinding cashOutToastChat;

  @NonNull
  public final ConstraintLayout cashout1;

  @NonNull
  public final ConstraintLayout cashout2;

  @NonNull
  public final LinearLayout cashoutLayout;

  @NonNull
  public final TextView cashoutText1;

  @NonNull
  public final TextView cashoutText2;

  /**
   * A Compose host view, so its content is set through the Compose API rather than by adding child
   * views.
   */
  @NonNull
  public final ComposeView cashoutView;

  @NonNull
  public final TextView chat;

  @NonNull
  public final ConstraintLayout chatLayout;

  /**
   * The chat RecyclerView as found in the layout; bind does not attach an adapter or layout
   * manager to it.
   */
  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ConstraintLayout chatListLayout;

  @NonNull
  public final TextView coefficient;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView crossChat;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView flewText;

  @NonNull
  public final TextView gif;

  /**
   * Nested binding built from the gif_layout view, which the same rules as cashOutToastChat apply
   * to.
   */
  @NonNull
  public final DialogGifBinding gifLayout;

  @NonNull
  public final GiftToast giftToastBar;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Editable message input; it is typed as AppCompatEditText, so bind throws ClassCastException if
   * the layout puts a different widget under this ID.
   */
  @NonNull
  public final AppCompatEditText message;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final LinearLayout newMessage;

  @NonNull
  public final TextView newMessageText;

  @NonNull
  public final TextView noList;

  @NonNull
  public final ConstraintLayout ongoing;

  @NonNull
  public final AppCompatImageView onlineIv;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final TextView oopsError;

  @NonNull
  public final TextView powering;

  /**
   * Nested binding built from the rain_claimed_toast_bar view; its own bind checks that view's
   * children.
   */
  @NonNull
  public final SgRainClaimedNotificationBinding rainClaimedToastBar;

  @NonNull
  public final SHToastContainer rainErrorToast;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final SHToastContainer toastChat;

  @NonNull
  public final TextView tryAgain;

  /**
   * Kept as a plain View, since bind applies no cast to it and any widget type under this ID is
   * accepted.
   */
  @NonNull
  public final View viewOngoing;

  @NonNull
  public final ConstraintLayout waitingTextLayout;

  @NonNull
  public final ComposeView wholeView;

  /**
   * Receives only values that bind has already checked against null, in the fixed order that bind
   * passes them.
   */
  private ChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull LayoutCashoutToastBinding cashOutToastChat,
      @NonNull ConstraintLayout cashout1, @NonNull ConstraintLayout cashout2,
      @NonNull LinearLayout cashoutLayout, @NonNull TextView cashoutText1,
      @NonNull TextView cashoutText2, @NonNull ComposeView cashoutView, @NonNull TextView chat,
      @NonNull ConstraintLayout chatLayout, @NonNull RecyclerView chatList,
      @NonNull ConstraintLayout chatListLayout, @NonNull TextView coefficient,
      @NonNull TextView count, @NonNull ImageView crossChat, @NonNull LinearLayout errorLayout,
      @NonNull FrameLayout flContent, @NonNull TextView flewText, @NonNull TextView gif,
      @NonNull DialogGifBinding gifLayout, @NonNull GiftToast giftToastBar,
      @NonNull LinearLayout listLayout, @NonNull AppCompatEditText message,
      @NonNull ConstraintLayout messageLayout, @NonNull LinearLayout newMessage,
      @NonNull TextView newMessageText, @NonNull TextView noList, @NonNull ConstraintLayout ongoing,
      @NonNull AppCompatImageView onlineIv, @NonNull TextView onlineText,
      @NonNull TextView onlineTv, @NonNull TextView oopsError, @NonNull TextView powering,
      @NonNull SgRainClaimedNotificationBinding rainClaimedToastBar,
      @NonNull SHToastContainer rainErrorToast, @NonNull SeekBar seekbar,
      @NonNull TextView sendText, @NonNull SpinKitView spinKit,
      @NonNull SHToastContainer toastChat, @NonNull TextView tryAgain, @NonNull View viewOngoing,
      @NonNull ConstraintLayout waitingTextLayout, @NonNull ComposeView wholeView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cashOutToastChat = cashOutToastChat;
    this.cashout1 = cashout1;
    this.cashout2 = cashout2;
    this.cashoutLayout = cashoutLayout;
    this.cashoutText1 = cashoutText1;
    this.cashoutText2 = cashoutText2;
    this.cashoutView = cashoutView;
    this.chat = chat;
    this.chatLayout = chatLayout;
    this.chatList = chatList;
    this.chatListLayout = chatListLayout;
    this.coefficient = coefficient;
    this.count = count;
    this.crossChat = crossChat;
    this.errorLayout = errorLayout;
    this.flContent = flContent;
    this.flewText = flewText;
    this.gif = gif;
    this.gifLayout = gifLayout;
    this.giftToastBar = giftToastBar;
    this.listLayout = listLayout;
    this.message = message;
    this.messageLayout = messageLayout;
    this.newMessage = newMessage;
    this.newMessageText = newMessageText;
    this.noList = noList;
    this.ongoing = ongoing;
    this.onlineIv = onlineIv;
    this.onlineText = onlineText;
    this.onlineTv = onlineTv;
    this.oopsError = oopsError;
    this.powering = powering;
    this.rainClaimedToastBar = rainClaimedToastBar;
    this.rainErrorToast = rainErrorToast;
    this.seekbar = seekbar;
    this.sendText = sendText;
    this.spinKit = spinKit;
    this.toastChat = toastChat;
    this.tryAgain = tryAgain;
    this.viewOngoing = viewOngoing;
    this.waitingTextLayout = waitingTextLayout;
    this.wholeView = wholeView;
  }

  /**
   * Satisfies ViewBinding by exposing the top-level ConstraintLayout, which callers use, for
   * example, as a fragment's content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so LayoutInflater cannot build LayoutParams from the root's layout attributes,
   * and the view is not attached anywhere.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so that the returned object is the layout's own
    // root; the parent still supplies LayoutParams. If true were passed instead, LayoutInflater
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      // The root is added manually only after inflation. Either way the binding wraps the layout
      // root, not the parent.
      parent.addView(root);
    }
    // Every inflate path ends here, so inflated and pre-existing views are validated in the same
    // way.
    return bind(root);
  }

  /**
   * Accepts an already-inflated tree whose root must be a ConstraintLayout. It either returns a
   * complete binding or throws, and never returns null.
   */
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump with break straight to the error path after
    // it, skipping the constructor call; the id variable then still holds the ID that failed.
    missingId: {
      // The root is cast rather than searched for. A root of another type fails here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      // id is reassigned before each lookup so that, after a break, it names exactly the view that
      // was not found.
      id = R.id.cashOutToastChat;
      // findChildViewById searches the root's descendants. For an included layout, the ID belongs
      // to the included root, so the result is passed to the nested binding.
      View cashOutToastChat = ViewBindings.findChildViewById(rootView, id);
      if (cashOutToastChat == null) {
        break missingId;
      }
      // The nested bind checks its own required children and may throw on its own before the
      // remaining IDs here are looked up.
      LayoutCashoutToastBinding binding_cashOutToastChat = LayoutCashoutToastBinding.bind(cashOutToastChat);

      id = R.id.cashout1;
      // The cast happens before the null check; casting null is allowed, so only a view of the
      // wrong type throws at this point.
      ConstraintLayout cashout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashout1 == null) {
        break missingId;
      }

      id = R.id.cashout2;
      ConstraintLayout cashout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashout2 == null) {
        break missingId;
      }

      id = R.id.cashout_layout;
      LinearLayout cashoutLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashoutLayout == null) {
        break missingId;
      }

      id = R.id.cashout_text1;
      TextView cashoutText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutText1 == null) {
        break missingId;
      }

      id = R.id.cashout_text2;
      TextView cashoutText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutText2 == null) {
        break missingId;
      }

      id = R.id.cashout_view;
      ComposeView cashoutView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutView == null) {
        break missingId;
      }

      id = R.id.chat;
      TextView chat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      ConstraintLayout chatLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.chat_list_layout;
      ConstraintLayout chatListLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatListLayout == null) {
        break missingId;
      }

      id = R.id.coefficient;
      TextView coefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.cross_chat;
      ImageView crossChat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossChat == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flew_text;
      TextView flewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flewText == null) {
        break missingId;
      }

      id = R.id.gif;
      TextView gif = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.gif_layout;
      // Left uncast because DialogGifBinding.bind decides what type its root must have.
      View gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives a null view.
      DialogGifBinding binding_gifLayout = DialogGifBinding.bind(gifLayout);

      id = R.id.gift_toast_bar;
      // A custom view from another package; the cast requires the layout to declare exactly this
      // class or a subclass of it.
      GiftToast giftToastBar = (GiftToast) ViewBindings.findChildViewById(rootView, id);
      if (giftToastBar == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatEditText message = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.new_message;
      LinearLayout newMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.new_message_text;
      TextView newMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newMessageText == null) {
        break missingId;
      }

      id = R.id.no_list;
      TextView noList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noList == null) {
        break missingId;
      }

      id = R.id.ongoing;
      ConstraintLayout ongoing = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ongoing == null) {
        break missingId;
      }

      id = R.id.online_iv;
      AppCompatImageView onlineIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (onlineIv == null) {
        break missingId;
      }

      id = R.id.online_text;
      TextView onlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onlineText == null) {
        break missingId;
      }

      id = R.id.online_tv;
      TextView onlineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.oops_error;
      TextView oopsError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oopsError == null) {
        break missingId;
      }

      id = R.id.powering;
      TextView powering = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (powering == null) {
        break missingId;
      }

      id = R.id.rain_claimed_toast_bar;
      // The same pattern as gif_layout: an uncast lookup followed by a nested bind once the view
      // is known to be present.
      View rainClaimedToastBar = ViewBindings.findChildViewById(rootView, id);
      if (rainClaimedToastBar == null) {
        break missingId;
      }
      SgRainClaimedNotificationBinding binding_rainClaimedToastBar = SgRainClaimedNotificationBinding.bind(rainClaimedToastBar);

      id = R.id.rain_error_toast;
      // rainErrorToast and toastChat share the SHToastContainer type but are distinct views, found
      // under different IDs.
      SHToastContainer rainErrorToast = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (rainErrorToast == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      // The spinner type comes from the SpinKit library; the cast fails if the layout uses another
      // progress widget under spin_kit.
      SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.toastChat;
      SHToastContainer toastChat = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (toastChat == null) {
        break missingId;
      }

      id = R.id.try_again;
      TextView tryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.view_ongoing;
      // No cast here, which matches the field's plain View type.
      View viewOngoing = ViewBindings.findChildViewById(rootView, id);
      if (viewOngoing == null) {
        break missingId;
      }

      id = R.id.waiting_text_layout;
      ConstraintLayout waitingTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitingTextLayout == null) {
        break missingId;
      }

      id = R.id.whole_view;
      // This is the last lookup. Reaching the return means every required view and nested binding
      // was found.
      ComposeView wholeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (wholeView == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly; the root appears
      // twice, once as rootView and once as bottomLayout.
      return new ChatFragmentBinding((ConstraintLayout) rootView, bottomLayout,
          binding_cashOutToastChat, cashout1, cashout2, cashoutLayout, cashoutText1, cashoutText2,
          cashoutView, chat, chatLayout, chatList, chatListLayout, coefficient, count, crossChat,
          errorLayout, flContent, flewText, gif, binding_gifLayout, giftToastBar, listLayout,
          message, messageLayout, newMessage, newMessageText, noList, ongoing, onlineIv,
          onlineText, onlineTv, oopsError, powering, binding_rainClaimedToastBar, rainErrorToast,
          seekbar, sendText, spinKit, toastChat, tryAgain, viewOngoing, waitingTextLayout,
          wholeView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into package:type/entry
    // form, so a missing chat list produces a name ending in id/chat_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that no binding exists with a null field, so callers need no
    // null checks on its members.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
