/*
 * Shows the gifts a bingo stake can use and answers with the row the user taps. onCreate wires the
 * list, whose adapter reads the activity's gifts directly and puts one fixed row in front.
 * loadGifts then fetches the gifts for the bingo business type and fills that list. The loading
 * view shows progress, then either an error with retry or hides once rows are in. answer sets
 * RESULT_OK with the row's extras and closes the screen.
 */
package com.elnetia.plugin.common.gift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.yyg.widget.LoadingView
import com.renvato.app.android.R
import gift.SollaNorConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's gifts to use on a stake (extras: the chosen key_gift_id, bingowin_total_stake in units). Choosing one
 * answers gift_id, gift_value, gift_kind and gift_limit; the first row answers "Skip" (no gift).
 */
class GiftsActivity : BaseActivity2() {
    private val gifts = mutableListOf<GiftItem>()
    private lateinit var loadingView: LoadingView
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gift_activity_gifts)
        findViewById<TextView>(R.id.goback)!!.setOnClickListener { finish() }
        loadingView = findViewById(R.id.loading)!!
        list = findViewById(R.id.gift_list)!!
        // Any tap on the loading view starts the fetch again.
        loadingView.setOnClickListener { loadGifts() }
        val chosen = intent.getStringExtra("key_gift_id")
        list.apply {
            layoutManager = LinearLayoutManager(this@GiftsActivity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.gift_item, parent, false)
                ) {}

                // Counts one more than the gifts because of the fixed first row, so position n
                // above 0 shows gifts[n - 1]. With no gifts, only that row shows.
                override fun getItemCount() = gifts.size + 1

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val text = holder.itemView as TextView
                    if (position == 0) {
                        text.setText(R.string.common_functions__unused)
                        // This row sends only gift_value set to SKIP, with no gift_id, kind or
                        // limit.
                        text.setOnClickListener { answer(Intent().putExtra("gift_value", SKIP)) }
                        return
                    }
                    val gift = gifts[position - 1]
                    // The minimum-stake note is added only for kind 2. For example, kind 2 with
                    // value "50" and limit 200 reads as the kind's label, then "50", then the
                    // min-stake text formatted with "200".
                    val label = SollaNorConfig.giftKindLabel(gift.kind) + " " + gift.value +
                        if (gift.kind == 2) " " + getString(R.string.gift__min_stake, gift.limit.toString()) else ""
                    text.text = label
                    // The row whose giftId equals the key_gift_id extra is drawn as selected.
                    text.isSelected = gift.giftId == chosen
                    text.setOnClickListener {
                        answer(
                            Intent().putExtra("gift_value", gift.value).putExtra("gift_id", gift.giftId)
                                .putExtra("gift_kind", gift.kind).putExtra("gift_limit", gift.limit)
                        )
                    }
                }
            }
        }
        loadGifts()
    }

    private fun answer(data: Intent) {
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun loadGifts() {
        loadingView.showLoading()
        ApiServiceProvider.jackpotService().getGifts(BIZ_TYPE_BINGO).enqueue(object : Callback<BaseResponse<GiftsPage>> {
            override fun onResponse(call: Call<BaseResponse<GiftsPage>>, response: Response<BaseResponse<GiftsPage>>) {
                // A reply that arrives after the screen started closing is dropped, so no view is
                // touched.
                if (isFinishing) return
                val body = response.body()
                // A non-success status, a missing body and a body without data all lead to the
                // retry error.
                if (!response.isSuccessful || body == null || !body.hasData()) {
                    loadingView.showErrorWithRetry()
                    return
                }
                // The list is replaced as a whole, so a retry never doubles the rows.
                gifts.clear()
                gifts.addAll(body.data.entityList)
                list.adapter?.notifyDataSetChanged()
                loadingView.hide()
            }

            override fun onFailure(call: Call<BaseResponse<GiftsPage>>, t: Throwable) {
                if (!isFinishing) loadingView.showErrorWithRetry()
            }
        })
    }

    companion object {
        private const val BIZ_TYPE_BINGO = 4
        private const val SKIP = "Skip"
    }
}
