/*
 * onUpdate loads each widget's config through SollaNorUseCase and redraws that widget. onDeleted
 * has the use case remove each deleted widget's config. updateWidget sits in the companion, so it
 * can redraw one widget from any config passed in.
 */
package com.elnetia.android.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.elnetia.android.R
import widgetusecase.SollaNorUseCase

/** The home-screen widget: a row of the enabled shortcuts of its saved configuration. */
class SollaNor : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val useCase = SollaNorUseCase(context)
        appWidgetIds.forEach { updateWidget(context, appWidgetManager, useCase.loadConfig(it)) }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val useCase = SollaNorUseCase(context)
        appWidgetIds.forEach { useCase.removeWidget(it) }
    }

    companion object {
        fun updateWidget(context: Context, manager: AppWidgetManager, config: SollaNorConfig) {
            val views = RemoteViews(context.packageName, R.layout.solla_nor)
            views.removeAllViews(R.id.shortcuts)
            config.shortcuts.filter { it.enabled }.forEachIndexed { index, item ->
                val itemView = RemoteViews(context.packageName, R.layout.solla_nor_item)
                itemView.setTextViewText(R.id.title, item.title)
                // setPackage limits the link to this app's own activities.
                val open = Intent(Intent.ACTION_VIEW, Uri.parse(item.link)).setPackage(context.packageName)
                // The request code is widgetId * 100 + index, where index counts enabled shortcuts
                // only. For example, widget 3's second enabled shortcut gets 301. The codes stay
                // apart between widgets only while each widget has fewer than 100 enabled
                // shortcuts.
                itemView.setOnClickPendingIntent(
                    R.id.title,
                    PendingIntent.getActivity(
                        context, config.widgetId * 100 + index, open,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
                views.addView(R.id.shortcuts, itemView)
            }
            manager.updateAppWidget(config.widgetId, views)
        }
    }
}
