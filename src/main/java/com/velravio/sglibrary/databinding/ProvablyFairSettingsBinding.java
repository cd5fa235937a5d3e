/*
 * Wraps the inflated provably_fair_settings layout so callers reach its child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind looks up every required id under the root, casts each match to its declared
 * widget type and passes them all to the private constructor. bind stops at the first absent id
 * and throws a NullPointerException naming it, so a binding object exists only when all twenty-six
 * children and a ConstraintLayout root are present. The instance holds no state beyond these
 * references and never changes them after construction.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding through getRoot. The constructor is private, so instances come only from
 * bind and from the inflate overloads that call it.
 */
public final class ProvablyFairSettingsBinding implements ViewBinding {

    /**
     * Top view of the layout, kept private and exposed through getRoot; typed ConstraintLayout
     * because bind casts the root view to that type before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView clientSeedImage;

    @NonNull
    public final AppCompatTextView clientSeedSecText;

    @NonNull
    public final AppCompatTextView clientSeedText;

    @NonNull
    public final FloatingActionButton close;

    @NonNull
    public final AppCompatImageView cross;

    /**
     * The one editable field among the children, next to read-only AppCompatTextView labels; the
     * binding only holds the reference, and reading or writing its text is left to the caller.
     */
    @NonNull
    public final EditText current;

    @NonNull
    public final AppCompatTextView currentColon;

    @NonNull
    public final ConstraintLayout currentLayout;

    @NonNull
    public final AppCompatTextView currentText;

    @NonNull
    public final CardView gameLimitContainer;

    @NonNull
    public final AppCompatTextView generatedText;

    @NonNull
    public final ConstraintLayout manualLayout;

    @NonNull
    public final AppCompatRadioButton manualRadio;

    @NonNull
    public final AppCompatTextView manualText;

    @NonNull
    public final TextView provablyFairText;

    @NonNull
    public final ConstraintLayout randomLayout;

    @NonNull
    public final AppCompatRadioButton randomRadio;

    @NonNull
    public final AppCompatTextView randomText;

    @NonNull
    public final AppCompatTextView serverSeed;

    @NonNull
    public final AppCompatImageView serverSeedImage;

    @NonNull
    public final AppCompatTextView serverSeedText;

    @NonNull
    public final TextView text;

    @NonNull
    public final AppCompatImageView tick;

    /**
     * Declared as plain View, so bind applies no cast and a view of any class carrying this id
     * satisfies it; view1 below works the same way.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final TextView whatProvably;

    private ProvablyFairSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView clientSeedImage, @NonNull AppCompatTextView clientSeedSecText,
            @NonNull AppCompatTextView clientSeedText, @NonNull FloatingActionButton close,
            @NonNull AppCompatImageView cross, @NonNull EditText current,
            @NonNull AppCompatTextView currentColon, @NonNull ConstraintLayout currentLayout,
            @NonNull AppCompatTextView currentText, @NonNull CardView gameLimitContainer,
            @NonNull AppCompatTextView generatedText, @NonNull ConstraintLayout manualLayout,
            @NonNull AppCompatRadioButton manualRadio, @NonNull AppCompatTextView manualText,
            @NonNull TextView provablyFairText, @NonNull ConstraintLayout randomLayout,
            @NonNull AppCompatRadioButton randomRadio, @NonNull AppCompatTextView randomText,
            @NonNull AppCompatTextView serverSeed, @NonNull AppCompatImageView serverSeedImage,
            @NonNull AppCompatTextView serverSeedText, @NonNull TextView text,
            @NonNull AppCompatImageView tick, @NonNull View view, @NonNull View view1,
            @NonNull TextView whatProvably) {
        this.rootView = rootView;
        this.clientSeedImage = clientSeedImage;
        this.clientSeedSecText = clientSeedSecText;
        this.clientSeedText = clientSeedText;
        this.close = close;
        this.cross = cross;
        this.current = current;
        this.currentColon = currentColon;
        this.currentLayout = currentLayout;
        this.currentText = currentText;
        this.gameLimitContainer = gameLimitContainer;
        this.generatedText = generatedText;
        this.manualLayout = manualLayout;
        this.manualRadio = manualRadio;
        this.manualText = manualText;
        this.provablyFairText = provablyFairText;
        this.randomLayout = randomLayout;
        this.randomRadio = randomRadio;
        this.randomText = randomText;
        this.serverSeed = serverSeed;
        this.serverSeedImage = serverSeedImage;
        this.serverSeedText = serverSeedText;
        this.text = text;
        this.tick = tick;
        this.view = view;
        this.view1 = view1;
        this.whatProvably = whatProvably;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, so adding it to a parent shows
     * exactly the views these fields point to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static ProvablyFairSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it. parent may be null only when attachToParent
     * is false; with attachToParent true and a null parent, parent.addView throws a
     * NullPointerException after inflation has already happened.
     */
    @NonNull
    public static ProvablyFairSettingsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so the inflater returns the layout's own root rather
        // than parent, which is what bind needs. A non-null parent still supplies layout params
        // for that root.
        View root = inflater.inflate(R.layout.provably_fair_settings, parent, false);
        // Attaching here, after inflation, keeps root pointing at the layout's own top view.
        // addView with no index places it after parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw if the layout lacks an id; when attachToParent was true, the view
        // is already in parent at that point.
        return bind(root);
    }

    /**
     * Builds a binding over an already inflated tree. Each id is looked up under rootView in a
     * fixed order and cast to the field's type. A view of a different class under a matching id
     * fails with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static ProvablyFairSettingsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it still names the one that
        // failed, and the error path reads it.
        int id;
        // Labeled block used as a forward jump: any null lookup breaks out to the throw below,
        // while full success returns from inside the block, so the code after the block runs only
        // on failure.
        missingId: {
            // Example: if client_seed_image and client_seed_sec_text are found but
            // client_seed_text is not, the block exits with id equal to R.id.client_seed_text and
            // the message names that id; later ids are never looked up.
            id = R.id.client_seed_image;
            AppCompatImageView clientSeedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (clientSeedImage == null) {
                break missingId;
            }

            id = R.id.client_seed_sec_text;
            AppCompatTextView clientSeedSecText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (clientSeedSecText == null) {
                break missingId;
            }

            id = R.id.client_seed_text;
            AppCompatTextView clientSeedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (clientSeedText == null) {
                break missingId;
            }

            id = R.id.close;
            FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.cross;
            AppCompatImageView cross = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (cross == null) {
                break missingId;
            }

            id = R.id.current;
            EditText current = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.current_colon;
            AppCompatTextView currentColon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (currentColon == null) {
                break missingId;
            }

            id = R.id.current_layout;
            ConstraintLayout currentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (currentLayout == null) {
                break missingId;
            }

            id = R.id.current_text;
            AppCompatTextView currentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (currentText == null) {
                break missingId;
            }

            id = R.id.game_limit_container;
            CardView gameLimitContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (gameLimitContainer == null) {
                break missingId;
            }

            id = R.id.generated_text;
            AppCompatTextView generatedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (generatedText == null) {
                break missingId;
            }

            id = R.id.manual_layout;
            ConstraintLayout manualLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (manualLayout == null) {
                break missingId;
            }

            id = R.id.manual_radio;
            AppCompatRadioButton manualRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (manualRadio == null) {
                break missingId;
            }

            id = R.id.manual_text;
            AppCompatTextView manualText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (manualText == null) {
                break missingId;
            }

            id = R.id.provably_fair_text;
            TextView provablyFairText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (provablyFairText == null) {
                break missingId;
            }

            id = R.id.random_layout;
            ConstraintLayout randomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (randomLayout == null) {
                break missingId;
            }

            id = R.id.random_radio;
            AppCompatRadioButton randomRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (randomRadio == null) {
                break missingId;
            }

            id = R.id.random_text;
            AppCompatTextView randomText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (randomText == null) {
                break missingId;
            }

            id = R.id.server_seed;
            AppCompatTextView serverSeed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (serverSeed == null) {
                break missingId;
            }

            id = R.id.server_seed_image;
            AppCompatImageView serverSeedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (serverSeedImage == null) {
                break missingId;
            }

            id = R.id.server_seed_text;
            AppCompatTextView serverSeedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (serverSeedText == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tick;
            AppCompatImageView tick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (tick == null) {
                break missingId;
            }

            id = R.id.view;
            // No cast here, unlike the typed lookups, so only absence of the id can fail this
            // step.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.what_provably;
            TextView whatProvably = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (whatProvably == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout happens only after all child lookups succeed,
            // so a tree that has every id but a different root class fails here with
            // ClassCastException.
            return new ProvablyFairSettingsBinding((ConstraintLayout) rootView, clientSeedImage,
                    clientSeedSecText, clientSeedText, close, cross, current, currentColon,
                    currentLayout, currentText, gameLimitContainer, generatedText, manualLayout,
                    manualRadio, manualText, provablyFairText, randomLayout, randomRadio,
                    randomText, serverSeed, serverSeedImage, serverSeedText, text, tick, view,
                    view1, whatProvably);
        }
        // getResourceName turns the numeric id into its readable package:type/entry form, ending
        // in id/client_seed_text for the example above; it throws Resources.NotFoundException if
        // these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so callers of bind and inflate need no
        // throws clause; the message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
