/*
 * Shows each LeftMenuButton in menuList as one side-menu row, built by LeftMenuViewHolder.from.
 * Each bind passes the button, the optional SoundViewModel, the activity, the game name and the
 * sound-effect flag to fillDetails. The flag defaults to true.
 */
package com.velravio.commons.views.adapters

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.adapters.viewholders.LeftMenuViewHolder

class LeftMenuAdapter(private val menuList: List<LeftMenuButton>,
                      private val activity: Activity,
                      private val gameViewModel: SoundViewModel?,
                      private var gameName: String,
                      private var playSoundEffect : Boolean = true) : RecyclerView.Adapter<LeftMenuViewHolder>() {

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun onBindViewHolder(holder: LeftMenuViewHolder, position: Int) {
        // The view model may be null, so fillDetails must handle a row without sound.
        holder.fillDetails(menuList[position], gameViewModel, activity, gameName, playSoundEffect)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftMenuViewHolder {
        return LeftMenuViewHolder.from(parent)
    }

}
