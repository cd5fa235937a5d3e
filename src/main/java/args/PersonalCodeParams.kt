package args

import com.elnetia.plugin.elmelio.booking.model.PreSelectedSelection
import model.CodeItem
import report.ReportEvent
import java.util.ArrayList

/** What the code-detail pager opens with: its codes, the first page shown, and the selection to point at there. */
sealed class PersonalCodeParams {
    abstract val codeItems: ArrayList<CodeItem>
    abstract val initialPage: Int
    abstract val preSelectedSelection: PreSelectedSelection?
    abstract val reportEvent: ReportEvent?

    /** A match's recommended codes: the screen loads the match first. */
    data class Standard(
        override val codeItems: ArrayList<CodeItem>,
        override val initialPage: Int,
        override val preSelectedSelection: PreSelectedSelection?,
        val matchId: String?,
        val phaseId: Int?,
        override val reportEvent: ReportEvent? = null,
    ) : PersonalCodeParams()

    /** A personal page's share codes, opened at one of its selections. */
    data class Selection(
        override val codeItems: ArrayList<CodeItem>,
        override val initialPage: Int,
        override val preSelectedSelection: PreSelectedSelection?,
        override val reportEvent: ReportEvent? = null,
    ) : PersonalCodeParams()
}

/** Hands the params to the screen it starts (they do not travel in the Intent). */
class PersonalCodeParamsBuilder {
    fun holder(): Holder = Holder

    object Holder {
        private var params: PersonalCodeParams? = null

        fun set(params: PersonalCodeParams): Holder = apply { this.params = params }

        /** The params last set; none set: an empty pager. */
        fun get(): PersonalCodeParams = params ?: PersonalCodeParams.Selection(ArrayList(), 0, null)
    }
}
