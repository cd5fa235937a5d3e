/*
 * Lists the states of the withdrawal materials, each with string resources for a title, a
 * description and a button; a resource of 0 means that text is absent. title, description and
 * buttonText all resolve their resource through text, which gives empty text for 0.
 */
package za

import android.content.Context
import com.renvato.app.android.R

/** The state of the withdrawal materials (KYC documents) and what the page offers for it. */
enum class MaterialsAction(private val titleRes: Int, private val descriptionRes: Int, private val buttonRes: Int) {
    None(0, 0, 0),
    Pending(
        R.string.page_withdraw__materials_pending_title,
        R.string.page_withdraw__materials_pending_desc,
        R.string.page_withdraw__materials_upload,
    ),
    /**
     * Reviewing offers no button, and Approved below has a title only.
     */
    Reviewing(R.string.page_withdraw__materials_reviewing_title, R.string.page_withdraw__materials_reviewing_desc, 0),
    Blocked(
        R.string.page_withdraw__withdrawals_blocked,
        R.string.component_withdraw_block_tip__withdrawals_blocked_tip,
        R.string.common_functions__contact_us,
    ),
    Approved(R.string.page_withdraw__materials_approved_title, 0, 0),
    Rejected(
        R.string.page_withdraw__materials_rejected_title,
        R.string.page_withdraw__materials_rejected_desc,
        R.string.page_withdraw__materials_upload,
    ),
    Unknown(0, 0, 0);

    fun title(context: Context): String = text(context, titleRes)

    fun description(context: Context): String = text(context, descriptionRes)

    fun buttonText(context: Context): String = text(context, buttonRes)

    /**
     * The check for 0 comes first because getString throws for id 0. This is why None and Unknown
     * give empty text for all three parts.
     */
    private fun text(context: Context, res: Int) = if (res == 0) "" else context.getString(res)
}
