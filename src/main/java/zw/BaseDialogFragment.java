package zw;

import androidx.fragment.app.DialogFragment;

/** The base of the bet slip's dialogs (failed, submitting, confirm). */
public class BaseDialogFragment extends DialogFragment {
}
