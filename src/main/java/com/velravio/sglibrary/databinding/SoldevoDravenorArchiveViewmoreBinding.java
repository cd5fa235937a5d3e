/*
 * Wraps a layout whose root is a single TextView: inflate reads
 * R.layout.soldevo_dravenor_archive_viewmore, adds the view to parent only on request and hands it
 * to bind, which casts that root so getRoot and archiveViewmoreBtn return the same view.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;

public final class SoldevoDravenorArchiveViewmoreBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView archiveViewmoreBtn;

    private SoldevoDravenorArchiveViewmoreBinding(@NonNull TextView rootView,
                                                     @NonNull TextView archiveViewmoreBtn) {
        this.rootView = rootView;
        this.archiveViewmoreBtn = archiveViewmoreBtn;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SoldevoDravenorArchiveViewmoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoldevoDravenorArchiveViewmoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout root rather than parent, which bind
        // needs, while parent still supplies LayoutParams; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.soldevo_dravenor_archive_viewmore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoldevoDravenorArchiveViewmoreBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no lookup by id because the button is the root itself, so a root of any other
        // class throws ClassCastException here.
        TextView archiveViewmoreBtn = (TextView) rootView;

        return new SoldevoDravenorArchiveViewmoreBinding((TextView) rootView, archiveViewmoreBtn);
    }
}
