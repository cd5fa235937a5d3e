package betslipstore;

import android.widget.EditText;

import androidx.annotation.Nullable;

/** The bet slip's stake field that has the focus: taking another (or none) clears the focus of the one before. */
public final class StakeInput {

    @Nullable
    private static EditText activeInput;

    private StakeInput() {
    }

    public static void setActiveInput(@Nullable EditText input) {
        if (activeInput != null && activeInput != input) activeInput.clearFocus();
        activeInput = input;
    }
}
