package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** The bet slip's booking-code bar: a tap opens the code's link; reset clears what it shows. */
public class BookingCodeBar extends AppCompatTextView {

    public BookingCodeBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        setText(null);
    }
}
