/*
 * Builds its view in code as a text field and a button in a horizontal row. A tap passes the
 * trimmed text and the account's country code to load on the activity's JalveDorViewModel, and
 * empty input does nothing.
 */
package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.elnetia.android.auth.AccountHelper;
import com.elnetia.plugin.elmelio.viewmodel.JalveDorViewModel;
import com.renvato.app.android.R;

/** The empty bet slip's booking-code field: a code typed here is loaded into the slip by the slip's view model. */
public class JalveDorLoadCodeFragment extends Fragment {

    public static JalveDorLoadCodeFragment newInstance() {
        return new JalveDorLoadCodeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        EditText codeInput = new EditText(inflater.getContext());
        codeInput.setHint(R.string.component_jalvedor__booking_code);
        Button loadButton = new Button(inflater.getContext());
        loadButton.setText(R.string.component_jalvedor__load);
        loadButton.setOnClickListener(v -> {
            // Trimming means a code of only spaces counts as empty and is ignored.
            String code = codeInput.getText().toString().trim();
            // A null country is sent as an empty string, so load never receives null for it.
            String country = AccountHelper.getInstance().getCountryCode();
            if (!TextUtils.isEmpty(code)) {
                // Scoped to the activity, so every fragment of that activity that asks for
                // JalveDorViewModel shares one instance.
                new ViewModelProvider(requireActivity()).get(JalveDorViewModel.class)
                        .load(country == null ? "" : country, code);
            }
        });
        // A width of 0 with weight 1 lets the field take all the width the button leaves.
        layout.addView(codeInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(loadButton);
        return layout;
    }
}
