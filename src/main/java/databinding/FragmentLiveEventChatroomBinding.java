/*
 * Binds frag_live_event_chatroom, giving typed fields for its EventDetailChatBarView, message
 * RecyclerView, ButtonBackToNewest, two progress bars, text input and send view. bind resolves the
 * seven children in a fixed order, and the first one absent ends the search with a
 * NullPointerException naming its id. No partially filled binding is ever built. Only the
 * three-argument inflate exists: it inflates without attaching, optionally adds the root to the
 * parent, then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetia.android.widget.ButtonBackToNewest;
import com.elnetia.plugin.elmelio.chat.ui.EventDetailChatBarView;
import com.renvato.app.android.R;

/** The live-event chat room (layout frag_live_event_chatroom): its bar, the message list, the input and send button. */
public final class FragmentLiveEventChatroomBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final EventDetailChatBarView chatBar;
    @NonNull public final RecyclerView liveChatMessageList;
    @NonNull public final ButtonBackToNewest btnBackToNewest;
    @NonNull public final ProgressBar loading;
    @NonNull public final EditText input;
    @NonNull public final ProgressBar loadingSendNewMessage;
    /**
     * Held as a plain View, so the layout may use any view type for this id without changing the
     * binding.
     */
    @NonNull public final View btnSend;

    private FragmentLiveEventChatroomBinding(@NonNull LinearLayout rootView, @NonNull EventDetailChatBarView chatBar,
            @NonNull RecyclerView liveChatMessageList, @NonNull ButtonBackToNewest btnBackToNewest,
            @NonNull ProgressBar loading, @NonNull EditText input, @NonNull ProgressBar loadingSendNewMessage,
            @NonNull View btnSend) {
        this.rootView = rootView;
        this.chatBar = chatBar;
        this.liveChatMessageList = liveChatMessageList;
        this.btnBackToNewest = btnBackToNewest;
        this.loading = loading;
        this.input = input;
        this.loadingSendNewMessage = loadingSendNewMessage;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveEventChatroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params during inflation. Attaching is done by hand on the
        // next line, which needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_live_event_chatroom, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentLiveEventChatroomBinding bind(@NonNull View rootView) {
        // Lookups go in field order, and id is overwritten before each one, so the id left after a
        // break is the first one not found. For example, if chat_bar through loading are found but
        // input is absent, the message names input.
        int id = R.id.chat_bar;
        missingId: {
            EventDetailChatBarView chatBar = ViewBindings.findChildViewById(rootView, id);
            if (chatBar == null) break missingId;
            id = R.id.live_chat_message_list;
            RecyclerView liveChatMessageList = ViewBindings.findChildViewById(rootView, id);
            if (liveChatMessageList == null) break missingId;
            id = R.id.btn_back_to_newest;
            ButtonBackToNewest btnBackToNewest = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToNewest == null) break missingId;
            id = R.id.loading;
            // The two ProgressBars are looked up separately under different ids, loading and
            // loading_send_new_message, and each must be present.
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) break missingId;
            id = R.id.loading_send_new_message;
            ProgressBar loadingSendNewMessage = ViewBindings.findChildViewById(rootView, id);
            if (loadingSendNewMessage == null) break missingId;
            id = R.id.btn_send;
            View btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) break missingId;
            // Constructor arguments follow the same order as the lookups. The root must be a
            // LinearLayout or the cast throws ClassCastException.
            return new FragmentLiveEventChatroomBinding((LinearLayout) rootView, chatBar, liveChatMessageList,
                    btnBackToNewest, loading, input, loadingSendNewMessage, btnSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
