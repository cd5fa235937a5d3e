package yj;

import androidx.fragment.app.Fragment;

/**
 * A tab of the jackpot bet history.
 */
public abstract class HistoryTabBase extends Fragment {
}
