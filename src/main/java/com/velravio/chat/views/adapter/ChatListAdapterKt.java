/*
 * Defines two integer codes for chat UI variants: CHAT_UI_SH is 0 and CHAT_UI_RUSH is 1.
 */
package com.velravio.chat.views.adapter;

public final class ChatListAdapterKt {
    public static final int CHAT_UI_RUSH = 1;
    public static final int CHAT_UI_SH = 0;
}
