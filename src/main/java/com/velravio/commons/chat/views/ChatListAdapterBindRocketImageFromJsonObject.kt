/*
 * Makes the same rocket image choice as the typed-response version, but reads rocketType from a
 * raw org.json JSONObject. RED and PURPLE pick their fire bitmaps, every other string picks blue,
 * and the bitmap is set on the row's rocketImage view.
 */
package com.velravio.commons.chat.views

import androidx.recyclerview.widget.RecyclerView

import com.velravio.commons.utils.ImageLoader

import org.json.JSONObject

suspend fun ChatListAdapter.bindRocketImageFromJsonObject(
    jsonObjectChatAdapter: JSONObject,
    viewHolder: RecyclerView.ViewHolder
) {
    // getString throws JSONException when the key is absent, so the lookup fails before any image
    // is loaded; matching here is also case-sensitive.
    when (jsonObjectChatAdapter.getString("rocketType")) {
        "RED" -> {
            // Every branch casts, so the holder must be a LandeNexChatListViewHolder or a
            // ClassCastException is thrown.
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
