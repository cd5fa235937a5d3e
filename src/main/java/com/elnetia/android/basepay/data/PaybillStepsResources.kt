/*
 * Maps an operator id to an ordered list of step resources that together form numbered instruction
 * text. Each list interleaves PlainTextStepResource fragments, such as number prefixes like "1. "
 * and line breaks, with StringResourceStepResource entries that point at Android string resources.
 * Joining the entries in list order therefore yields a numbered list. Ids outside the five handled
 * cases get an empty list.
 */
package com.elnetia.android.basepay.data

import com.renvato.app.android.R
import model.PaybillStepResource
import model.PlainTextStepResource
import model.StringResourceStepResource

/**
 * Holds no state; each call to getStepsResources builds a new read-only list from literals.
 */
class PaybillStepsResources {
    /**
     * @return a List of [PaybillStepResource]
     */
    fun getStepsResources(operatorId: Int): List<PaybillStepResource> {
        // Selection is by exact match of operatorId against 81, 91, 102, 111 and 151. Any other
        // value, including zero or a negative id, falls to the else branch and returns
        // emptyList(), so callers must handle an empty result.
        return when (operatorId) {
            // Id 81 is the only branch with section headings. Its first section is a heading, then
            // "\n\n", then six numbered steps; an extra "\n" leaves a blank line before the second
            // heading, which has its own six steps. Here every step, including the very last, ends
            // with "\n".
            81 -> {
                // For id 81 the list holds 41 entries. The first section has 21: the heading,
                // "\n\n", six triples of prefix, text and "\n", plus one extra "\n". The second
                // has 20: the heading, "\n\n" and six triples. Its step resources are the __ZM
                // ussd and app families.
                listOf(
                    //USSD:
                    StringResourceStepResource(R.string.common_payment_providers__deposit_using_ussd_airtel_mobile_money),
                    PlainTextStepResource("\n\n"),
                    PlainTextStepResource("1. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_ussd_desc_1__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("2. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_ussd_desc_2__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("3. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_ussd_desc_3__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("4. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_ussd_desc_4__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("5. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_ussd_desc_5__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("6. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_ussd_desc_6__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("\n"),

                    //Airtel Money App:
                    StringResourceStepResource(R.string.common_payment_providers__deposit_using_airtel_app_mobile_money),
                    PlainTextStepResource("\n\n"),
                    PlainTextStepResource("1. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_app_desc_1__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("2. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_app_desc_2__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("3. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_app_desc_3__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("4. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_app_desc_4__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("5. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_app_desc_5__ZM),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("6. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_app_desc_6__ZM),
                    PlainTextStepResource("\n"),
                )
            }
            // Ids 91, 102 and 111 share one layout: seven steps, each a literal prefix followed by
            // one string resource, with "\n" between steps. There is no heading and no newline
            // after the last step, which gives 7 prefixes + 7 texts + 6 breaks = 20 entries.
            91 -> {
                // The literal prefix "N. " always precedes the tigo_desc_N__TZ resource with the
                // same N. Inserting or removing a step therefore means renumbering every later
                // prefix by hand, since nothing derives the numbers.
                listOf(
                    PlainTextStepResource("1. "),
                    StringResourceStepResource(R.string.common_payment_providers__tigo_desc_1__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("2. "),
                    StringResourceStepResource(R.string.common_payment_providers__tigo_desc_2__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("3. "),
                    StringResourceStepResource(R.string.common_payment_providers__tigo_desc_3__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("4. "),
                    StringResourceStepResource(R.string.common_payment_providers__tigo_desc_4__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("5. "),
                    StringResourceStepResource(R.string.common_payment_providers__tigo_desc_5__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("6. "),
                    StringResourceStepResource(R.string.common_payment_providers__tigo_desc_6__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("7. "),
                    StringResourceStepResource(R.string.common_payment_providers__tigo_desc_7__TZ),
                )
            }
            // Same seven-step, 20-entry layout as id 91, drawn from the vodacom_desc_1__TZ to
            // vodacom_desc_7__TZ resources in order.
            102 -> {
                // Each branch is written out in full rather than built from a shared helper, so a
                // layout change made here does not carry over to ids 91, 111 or 151.
                listOf(
                    PlainTextStepResource("1. "),
                    StringResourceStepResource(R.string.common_payment_providers__vodacom_desc_1__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("2. "),
                    StringResourceStepResource(R.string.common_payment_providers__vodacom_desc_2__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("3. "),
                    StringResourceStepResource(R.string.common_payment_providers__vodacom_desc_3__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("4. "),
                    StringResourceStepResource(R.string.common_payment_providers__vodacom_desc_4__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("5. "),
                    StringResourceStepResource(R.string.common_payment_providers__vodacom_desc_5__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("6. "),
                    StringResourceStepResource(R.string.common_payment_providers__vodacom_desc_6__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("7. "),
                    StringResourceStepResource(R.string.common_payment_providers__vodacom_desc_7__TZ),
                )
            }
            // Same seven-step layout again, using the airtel_desc_N__TZ resources. These are
            // separate resources from the __ZM airtel entries used for id 81, so editing one
            // country's text leaves the other unchanged.
            111 -> {
                // As in the other seven-step branches, the final entry is the step-7 text with no
                // trailing "\n". Whatever renders the list must add any closing spacing itself.
                listOf(
                    PlainTextStepResource("1. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_1__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("2. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_2__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("3. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_3__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("4. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_4__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("5. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_5__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("6. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_6__TZ),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("7. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_7__TZ),
                )
            }
            // Id 151 follows the same pattern but has eight steps, from airtel_desc_1__UG to
            // airtel_desc_8__UG. That gives 8 prefixes + 8 texts + 7 breaks = 23 entries, again
            // with no newline after the final step.
            151 -> {
                // It is the longest of the unheaded lists; adding a ninth step would need a "\n"
                // after step 8, then "9. " and the new resource.
                listOf(
                    PlainTextStepResource("1. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_1__UG),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("2. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_2__UG),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("3. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_3__UG),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("4. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_4__UG),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("5. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_5__UG),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("6. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_6__UG),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("7. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_7__UG),
                    PlainTextStepResource("\n"),
                    PlainTextStepResource("8. "),
                    StringResourceStepResource(R.string.common_payment_providers__airtel_desc_8__UG),
                )
            }
            else ->
                emptyList()
        }
    }
}
