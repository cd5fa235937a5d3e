/*
 * Binds a layout whose root is a single AppCompatButton: inflate reads
 * R.layout.soldevo_dravenor_viewmore, adds the view to parent only when asked and calls bind,
 * which casts that root so getRoot and viewmore both refer to the one button.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;

public final class SoldevoDravenorViewmoreBinding implements ViewBinding {
    @NonNull
    private final AppCompatButton rootView;

    @NonNull
    public final AppCompatButton viewmore;

    private SoldevoDravenorViewmoreBinding(@NonNull AppCompatButton rootView,
                                              @NonNull AppCompatButton viewmore) {
        this.rootView = rootView;
        this.viewmore = viewmore;
    }

    @Override
    @NonNull
    public AppCompatButton getRoot() {
        return rootView;
    }

    @NonNull
    public static SoldevoDravenorViewmoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoldevoDravenorViewmoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the button itself, not parent, while parent
        // still sets its LayoutParams; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.soldevo_dravenor_viewmore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoldevoDravenorViewmoreBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no lookup by id because the root is the button; a root of any other class
        // throws ClassCastException here.
        AppCompatButton viewmore = (AppCompatButton) rootView;

        return new SoldevoDravenorViewmoreBinding((AppCompatButton) rootView, viewmore);
    }
}
