package yn

import android.app.Activity
import androidx.fragment.app.Fragment

/** The activity a fragment is attached to, or null once it is detached. */
object ActivityLookup {
    @JvmStatic
    fun getActivity(fragment: Fragment): Activity? = fragment.activity
}
