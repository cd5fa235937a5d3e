package com.elnetia.plugin.elmelio.jalvedor.simulate;

import androidx.annotation.Nullable;

import com.elnetia.android.torsavik.api.data.ErrorServer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import s7.JsonParser2;

/**
 * A simulated bet the server refused: its notice and the events it names (their selections are marked). The refusal's
 * message holds them as JSON ({title, message, eventIds}); a plain message is the notice alone.
 */
public class SimulateFailure extends SimulateMessage {

    public final List<String> eventIds;

    public SimulateFailure(String title, String message, List<String> eventIds) {
        super(title, message);
        this.eventIds = eventIds == null ? new ArrayList<>() : eventIds;
    }

    private static final class Body {
        @SerializedName("title") String title;
        @SerializedName("message") String message;
        @SerializedName("eventIds") List<String> eventIds;
    }

    /** The refusal's failure; null without a refusal or a message. */
    @Nullable
    public static SimulateFailure from(JsonParser2 parser, @Nullable ErrorServer server) {
        if (server == null || server.message == null) return null;
        String text = server.message.trim();
        if (text.startsWith("{")) {
            try {
                Body body = parser.fromJson(text, Body.class);
                if (body != null) return new SimulateFailure(body.title, body.message, body.eventIds);
            } catch (JsonSyntaxException ignored) {
                // not the JSON form: the message is the notice
            }
        }
        return new SimulateFailure(null, server.message, null);
    }
}
