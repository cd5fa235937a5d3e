/*
 * Binds the provably_fair_settings_v2 layout to a fixed set of typed, final view references so
 * callers skip manual findViewById calls. The inflate overloads create the tree and pass its root
 * to bind. bind resolves twenty-six child ids one after another, casts each to its field type and
 * hands the results to the private constructor. Construction fails fast with a
 * NullPointerException naming the first absent id, and the references never change once the object
 * exists.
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
 * Satisfies ViewBinding by exposing its root through getRoot. With a private constructor, objects
 * are obtainable only through bind or the inflate methods that delegate to it.
 */
public final class ProvablyFairSettingsV2Binding implements ViewBinding {

    /**
     * Layout root, private and reachable through getRoot; its ConstraintLayout type is enforced by
     * the cast bind applies to the view it receives.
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
     * Editable input among otherwise read-only text views; this class stores the reference only,
     * and any handling of what the user types happens in calling code.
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
     * Plain View with no cast in bind, so whatever class of view carries this id is accepted;
     * view1 follows the same rule.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final TextView whatProvably;

    private ProvablyFairSettingsV2Binding(@NonNull ConstraintLayout rootView,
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
     * Hands back the ConstraintLayout bind received, which is the view to attach so the referenced
     * children appear on screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root is neither attached nor given container layout params, so
     * the caller must place getRoot() into a hierarchy.
     */
    @NonNull
    public static ProvablyFairSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and optionally attaches. A null parent is acceptable only with attachToParent
     * false; passing true with null makes parent.addView throw a NullPointerException once
     * inflation is done.
     */
    @NonNull
    public static ProvablyFairSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here so that the returned view is the layout root, not
        // parent; bind must receive that root. A non-null parent still provides layout params for
        // it during inflation.
        View root = inflater.inflate(R.layout.provably_fair_settings_v2, parent, false);
        // Attaching as a separate step keeps root bound to the layout's top view. The
        // single-argument addView appends it after parent's current children.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws because an id is absent, a root attached just above stays in parent.
        return bind(root);
    }

    /**
     * Creates a binding from a view tree inflated beforehand. Ids are resolved under rootView in a
     * fixed sequence and cast to each field's type. A matching id on a view of the wrong class
     * raises ClassCastException instead of the missing-view message.
     */
    @NonNull
    public static ProvablyFairSettingsV2Binding bind(@NonNull View rootView) {
        // Tracks the id under lookup; once the block is left early it still holds the failing id
        // for the message below.
        int id;
        // The label gives a forward jump: a null result breaks to the throw after the block, and
        // success returns from within it, so statements after the block execute only when a lookup
        // failed.
        missingId: {
            // Worked case: if the first five lookups succeed but current is absent, id is
            // R.id.current when the block exits, that id is reported, and nothing after it is
            // searched for.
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
            // Untyped lookup with no cast, so the only way this step fails is the id being absent.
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

            // The cast of rootView to ConstraintLayout runs last, after every child was found, so
            // a tree with all ids but another root class throws ClassCastException here.
            return new ProvablyFairSettingsV2Binding((ConstraintLayout) rootView, clientSeedImage,
                    clientSeedSecText, clientSeedText, close, cross, current, currentColon,
                    currentLayout, currentText, gameLimitContainer, generatedText, manualLayout,
                    manualRadio, manualText, provablyFairText, randomLayout, randomRadio,
                    randomText, serverSeed, serverSeedImage, serverSeedText, text, tick, view,
                    view1, whatProvably);
        }
        // getResourceName converts the int id into its package:type/entry name, ending in
        // id/current for the case above; an id unknown to these resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException keeps bind and inflate free of throws clauses; its
        // message is the fixed prefix joined with the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
