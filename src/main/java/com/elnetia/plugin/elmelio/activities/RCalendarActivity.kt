package com.elnetia.plugin.elmelio.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import com.elnetia.android.activity.BaseActivity
import com.renvato.app.android.R
import java.util.Calendar

/**
 * The bet history's date range: a start and an end day, opened on the range given in the extras start_time and
 * end_time (ms; 0 opens on today). Confirm answers RESULT_OK with start_time and end_time (the picked days) and
 * all_dates false; All dates answers all_dates true. Back answers nothing.
 */
class RCalendarActivity : BaseActivity() {

    private lateinit var startPicker: DatePicker
    private lateinit var endPicker: DatePicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spr_activity_calendar)
        startPicker = findViewById<DatePicker>(R.id.start_date)!!
        endPicker = findViewById<DatePicker>(R.id.end_date)!!
        show(startPicker, intent.getLongExtra("start_time", 0L))
        show(endPicker, intent.getLongExtra("end_time", 0L))
        findViewById<android.view.View>(R.id.all_dates)!!.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("all_dates", true))
            finish()
        }
        findViewById<android.view.View>(R.id.confirm)!!.setOnClickListener {
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra("all_dates", false)
                    .putExtra("start_time", timeOf(startPicker))
                    .putExtra("end_time", timeOf(endPicker))
            )
            finish()
        }
    }

    private fun show(picker: DatePicker, time: Long) {
        val calendar = Calendar.getInstance()
        if (time != 0L) calendar.timeInMillis = time
        picker.updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
    }

    private fun timeOf(picker: DatePicker): Long =
        Calendar.getInstance().apply {
            clear()
            set(picker.year, picker.month, picker.dayOfMonth)
        }.timeInMillis
}
