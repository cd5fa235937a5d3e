package ms

import androidx.fragment.app.Fragment

/** A page of a view pager (a tab of the bet history). */
abstract class BasePagerFragment : Fragment()
