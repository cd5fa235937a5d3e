package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/** The bet slip's scrolling content: it scrolls a view of it into sight. */
public class JalvedorScrollView extends NestedScrollView {

    public JalvedorScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToView(@NonNull View view) {
        smoothScrollTo(0, view.getTop());
    }
}
