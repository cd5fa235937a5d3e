/*
 * A ConstraintLayout widget that shows a user's tier progress as a bar, three labels and a hint
 * icon that can open a popup bubble. Data.create turns a TierProfiles.Profile into display values,
 * and set() applies them to the views and stores the hint type and click listener. Taps on the
 * icon, the popup and its learn-more link all go to that one listener. Tapping the icon does not
 * open the popup; it only reports whether the popup is showing, so callers choose between showHint
 * and dismissHint.
 */
package com.renvato.tier.presentation.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvato.app.android.R
import com.renvato.tier.presentation.PointsFormatter
import databinding.TierLevelProgressBinding
import dimension.Dimens
import popup.Popup
import profile.TierProfiles
import text.StyledText

class TierLevelProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TierLevelProgressBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var clickListener: ((ClickEvent) -> Unit)? = null
    private var hintType = HintType.Generic
    /**
     * Built on the first showHint and reused until dismissHint clears it, so its content follows
     * the hintType in effect when it was built.
     */
    private var hintPopup: Popup? = null

    /**
     * 显示气泡提示
     * */
    fun showHint() {
        // With Hide, nothing is shown even if a caller asks, matching the icon that set() hides.
        if (hintType == HintType.Hide) return
        if (hintPopup == null) {
            hintPopup = Popup.Builder(context).run {
                setWidth(Dimens.dp(230, context))
                val content = StyledText().append(context.getString(R.string.vip_tier_system__hint))
                if (hintType == HintType.LearnMore) {
                    // Only the LearnMore variant allows unlimited lines and appends a clickable
                    // link that reports LearnMoreClick.
                    content.setMaxLines(Int.MAX_VALUE)
                    content.appendClickable(
                        context.getString(R.string.common_functions__learn_more),
                        z3.a_2.d(context, R.color.c_brandsecondary_highlight_ondark),
                        underline = false
                    ) {
                        // The listener is read when the link is tapped, so the one stored by the
                        // latest set() call is used.
                        clickListener?.invoke(ClickEvent.LearnMoreClick)
                    }
                }

                setContent(content)
                // Lets the clickable span inside the popup text receive taps.
                setMovementMethod(LinkMovementMethod.getInstance())
                setOnClickListener {
                    clickListener?.invoke(ClickEvent.PopupClick)
                }
                build()
            }
        }
        // Anchored to the hint icon; a cached popup is shown again without being rebuilt.
        hintPopup?.show(binding.tierPointsHint)
    }

    /**
     * 隐藏气泡提示
     * */
    fun dismissHint() {
        hintPopup?.dismiss()
        // Dropping the reference makes the next showHint rebuild the popup with the current
        // hintType.
        hintPopup = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 350ms 内的重复点击会被忽略
        binding.tierPointsHint.setOnClickListener(object : OnClickListener {
            // Starts at 0, so the first tap always passes the 350 ms check.
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val lastTime = lastClickTime
                // lastClickTime moves only on accepted taps: taps at 1000 and 1200 ms keep only
                // the first (200 < 350), and a tap at 1400 ms is accepted (400 ≥ 350).
                if (now - lastTime >= 350) {
                    lastClickTime = now
                    // Reports false when the popup was never built or was dismissed.
                    clickListener?.invoke(
                        ClickEvent.OnClickHintIcon(hintPopup?.isShowing == true)
                    )
                }
            }
        })
    }

    enum class HintType {
        Generic, LearnMore, Hide
    }

    /**
     * 设置显示的数据
     * @param data 数据对象
     * @param listener 点击监听器，用来监听提示图标和提示弹框的点击事件
     * */
    fun set(data: Data, listener: ((ClickEvent) -> Unit)?) = binding.run {
        // 更新进度
        progressBar.run {
            progressDrawable = data.progressDrawable
            // With max 100, progress is a whole percent truncated from the float, e.g. 66.7
            // becomes 66; ProgressBar clamps values above 100.
            max = 100
            progress = data.percentage.toInt()
        }
        // 设置等级颜色
        data.progressDrawable.run {
            setFraction(data.percentage / 100F)
            // Drawable levels run from 0 to 10000, so 45% gives a fraction of 0.45 and level 4500.
            applyLevel(((data.percentage / 100f) * 10000).toInt())
            invalidateSelf()
        }
        // 更新标签
        topLabel.text = data.topLabel
        leftLabel.text = data.leftLabel
        rightLabel.text = data.rightLabel
        // 提示图标
        tierPointsHint.visibility = if (data.hintType != HintType.Hide) VISIBLE else GONE
        // A new hint type only changes popups built after this call.
        hintType = data.hintType
        clickListener = listener
    }

    /**
     * 进度条可视化数据
     * @param percentage 当前 levelPoints / levelTargetPoints 的百分比
     * @param progressDrawable 进度条等级颜色样式
     * @param hintType 气泡提示的类型，根据类型展示不同的提示内容
     * @param topLabel 进度条上方的标签展示内容
     * @param leftLabel 进度条下方，左侧的标签展示内容
     * @param rightLabel 进度条下方，右侧的标签展示内容
     * */
    data class Data(
        val percentage: Float,
        val progressDrawable: ProgressDrawable,
        val hintType: HintType,
        val topLabel: CharSequence,
        val leftLabel: CharSequence,
        val rightLabel: CharSequence
    ) {
        companion object {
            /**
             * 创建 Data 对象
             * @param context 创建数据对象所需要的 Context
             * @param userProfile 用户等级信息
             * @param hintType 气泡提示的类型，根据类型展示不同的提示内容
             * @return 可用于 TierLevelProgressBar::set(...) 的 Data 对象
             * */
            fun create(
                context: Context,
                userProfile: TierProfiles.Profile,
                hintType: HintType
            ) = run {
                // Negative point counts are clamped to 0 before any math.
                val currentPoints = userProfile.points.coerceAtLeast(0)
                val levelTarget = userProfile.nextLevelPoints.coerceAtLeast(0)
                val currentTier = userProfile.currentTier
                val currentTierDisplay = currentTier.display
                // A zero target yields 0% instead of dividing by zero; 1500 of 2000 points gives
                // 75.0.
                val percentage = if (levelTarget == 0L) {
                    0F
                } else {
                    (currentPoints * 100.00 / levelTarget).toFloat()
                }
                val progressDrawable =
                    ProgressDrawable.create(
                        context,
                        currentTierDisplay.startColor,
                        currentTierDisplay.endColor
                    )

                // Current points in the tier's highlight color at 14 dp, followed by text showing
                // the target points.
                val currentPointsText = StyledText()
                    .appendStyled(
                        PointsFormatter.format(currentPoints),
                        Dimens.dp(14, context),
                        true,
                        z3.a_2.d(context, currentTierDisplay.highlight.resId),
                        null
                    )
                    .append(context.getString(R.string.vip_tier_system__tier_points_info, PointsFormatter.format(levelTarget)))
                val leftLabel = currentTier.label.resolve(context.resources)
                val nextTier = userProfile.nextTier
                // Without a next tier, the right label is empty.
                val rightLabel = if (nextTier != null) {
                    // Points still needed, e.g. 2000 − 1500 = 500; 0 once points reach or pass the
                    // target.
                    val distance = currentPoints.takeIf { levelTarget > it }
                        ?.let { levelTarget - it } ?: 0
                    context.getString(
                        R.string.vip_tier_system__to_next_level,
                        PointsFormatter.format(distance),
                        nextTier.label.resolve(context.resources)
                    )
                } else ""
                Data(
                    percentage = percentage,
                    progressDrawable = progressDrawable,
                    hintType = hintType,
                    topLabel = currentPointsText,
                    leftLabel = leftLabel,
                    rightLabel = rightLabel
                )
            }
        }
    }

    /**
     * Every widget interaction is delivered through this one type to the listener given to set().
     */
    sealed interface ClickEvent {
        data class OnClickHintIcon(val isShowing: Boolean) : ClickEvent
        object PopupClick : ClickEvent
        object LearnMoreClick : ClickEvent
    }
}
