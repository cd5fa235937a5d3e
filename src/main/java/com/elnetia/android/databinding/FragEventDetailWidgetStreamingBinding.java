/*
 * Gives typed access to layout frag_event_detail_widget_streaming: a FrameLayout root holding a
 * PlayerView, a StreamWebContainer, a StreamWebView and a LoadingView. There is only one inflate
 * overload, so callers always give a parent and say whether to attach. inflate passes the view to
 * bind, the only caller of the private constructor, which finds each view by id, so no field is
 * null.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetia.plugin.elmelio.eventdetail.ui.StreamWebContainer;
import com.elnetia.plugin.elmelio.eventdetail.ui.StreamWebView;
import com.elnetia.plugin.elmelio.widget.LoadingView;
import com.renvato.app.android.R;

/** The event page's streaming widget (layout frag_event_detail_widget_streaming): the video player, the web player, loading. */
public final class FragEventDetailWidgetStreamingBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final PlayerView playerVideoView;
    @NonNull public final StreamWebContainer playerWebViewContainer;
    @NonNull public final StreamWebView playerWebView;
    @NonNull public final LoadingView loading;

    private FragEventDetailWidgetStreamingBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerVideoView,
            @NonNull StreamWebContainer playerWebViewContainer, @NonNull StreamWebView playerWebView,
            @NonNull LoadingView loading) {
        this.rootView = rootView;
        this.playerVideoView = playerVideoView;
        this.playerWebViewContainer = playerWebViewContainer;
        this.playerWebView = playerWebView;
        this.loading = loading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragEventDetailWidgetStreamingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_event_detail_widget_streaming, parent, false);
        // With attachToParent true the parent must be non-null or addView throws
        // NullPointerException. Otherwise the parent only lends layout params during inflation.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragEventDetailWidgetStreamingBinding bind(@NonNull View rootView) {
        // id gets its first value before the labeled block, and each later step overwrites it
        // before its own lookup, so after a break it names the view that was not found.
        int id = R.id.player_video_view;
        missingId: {
            PlayerView playerVideoView = ViewBindings.findChildViewById(rootView, id);
            if (playerVideoView == null) break missingId;
            id = R.id.player_web_view_container;
            StreamWebContainer playerWebViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerWebViewContainer == null) break missingId;
            // The web view and its container are each looked up from rootView; bind does not check
            // that one lies inside the other.
            id = R.id.player_web_view;
            StreamWebView playerWebView = ViewBindings.findChildViewById(rootView, id);
            if (playerWebView == null) break missingId;
            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            // Reached only when all four lookups succeed; the cast then requires the root to be a
            // FrameLayout or throws ClassCastException.
            return new FragEventDetailWidgetStreamingBinding((FrameLayout) rootView, playerVideoView,
                    playerWebViewContainer, playerWebView, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
