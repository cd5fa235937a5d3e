/*
 * Sets a chat list row's rocket image from the typed response's rocketType. RED and PURPLE load
 * their matching fire bitmaps through ImageLoader, and any other value loads the blue one.
 */
package com.velravio.commons.chat.views

import androidx.recyclerview.widget.RecyclerView

import com.velravio.commons.chat.remote.models.ChatListResponse
import com.velravio.commons.utils.ImageLoader

suspend fun ChatListAdapter.bindRocketImageFromChatListJson(
    jsonObject: ChatListResponse.JSON,
    viewHolder: RecyclerView.ViewHolder
) {
    // Matching is exact and case-sensitive, so a value such as "red" or "Purple" falls through to
    // the blue image.
    when (jsonObject.rocketType) {
        "RED" -> {
            // Each branch casts the holder, so any other ViewHolder type throws
            // ClassCastException.
            val rocketImage = (viewHolder as ChatListAdapter.LandeNexChatListViewHolder).rocketImage
            val bitmap = ImageLoader.loadGenericImage(context, "red_rocket_with_fire_png")
            rocketImage.setImageBitmap(bitmap)
        }

        "PURPLE" -> {
            val rocketImage = (viewHolder as ChatListAdapter.LandeNexChatListViewHolder).rocketImage
            val bitmap = ImageLoader.loadGenericImage(context, "purple_rocket_with_fire_png")
            rocketImage.setImageBitmap(bitmap)
        }

        else -> {
            val rocketImage = (viewHolder as ChatListAdapter.LandeNexChatListViewHolder).rocketImage
            val bitmap = ImageLoader.loadGenericImage(context, "blue_rocket_with_fire_png")
            rocketImage.setImageBitmap(bitmap)
        }
    }
}
