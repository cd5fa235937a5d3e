/*
 * Exposes the framework content container, android.R.id.content, to subclasses; onStart only
 * delegates to the superclass.
 */
package com.velravio.aldaza.activities;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class GenericBaseActivity extends AppCompatActivity {

    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
