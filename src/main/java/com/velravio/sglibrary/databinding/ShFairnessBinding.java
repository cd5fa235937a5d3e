/*
 * Gives typed access to the sh_fairness layout: its root plus 28 required child views of several
 * types, including text and image views, a RecyclerView, a card, a floating button and a SpinKit
 * loader. inflate builds the tree, optionally attaches it, and passes it to bind. bind looks up
 * each child in alphabetical order of the id names and stops at the first one absent, throwing a
 * NullPointerException that names it. Otherwise bind feeds all 28 views to the private
 * constructor. The fields never change after construction, so callers change what is shown by
 * changing the views themselves, such as setting text, visibility or an adapter.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

public final class ShFairnessBinding implements ViewBinding {
    /**
     * Same object bind received; getRoot returns it, and it is what gets added to a parent or
     * window.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clientLayout;

    /**
     * clientSeed is a RecyclerView rather than a text view, so it shows no rows until an adapter
     * and a layout manager are attached to it.
     */
    @NonNull
    public final RecyclerView clientSeed;

    @NonNull
    public final AppCompatTextView clientSeedGenerateText;

    @NonNull
    public final AppCompatImageView clientSeedImage;

    @NonNull
    public final AppCompatTextView clientSeedText;

    @NonNull
    public final FloatingActionButton close;

    /**
     * coefficient is declared as a plain TextView while most text fields here are
     * AppCompatTextView, so only TextView methods are available on it without a cast.
     */
    @NonNull
    public final TextView coefficient;

    @NonNull
    public final AppCompatTextView combinedSeed;

    @NonNull
    public final AppCompatImageView combinedSeedImage;

    @NonNull
    public final AppCompatTextView combinedSeedText;

    @NonNull
    public final AppCompatTextView combinedText;

    @NonNull
    public final CardView container;

    @NonNull
    public final AppCompatTextView decimal;

    @NonNull
    public final AppCompatTextView decimalText;

    @NonNull
    public final AppCompatTextView hex;

    @NonNull
    public final AppCompatTextView hexText;

    /**
     * A SpinKitView from the SpinKit loading-animation library; this binding only holds the
     * reference, and starting, stopping or hiding it is left to callers.
     */
    @NonNull
    public final SpinKitView loader;

    /**
     * Found by the same child lookup as every other field, so it is a descendant of the root and a
     * different object from rootView.
     */
    @NonNull
    public final ConstraintLayout parentConstraint;

    @NonNull
    public final AppCompatTextView provablyFairText;

    @NonNull
    public final AppCompatTextView result;

    @NonNull
    public final AppCompatTextView resultText;

    @NonNull
    public final AppCompatTextView roundId;

    @NonNull
    public final ConstraintLayout roundLayout;

    @NonNull
    public final AppCompatTextView serverSeed;

    @NonNull
    public final AppCompatTextView serverSeedGenerateText;

    @NonNull
    public final AppCompatImageView serverSeedImage;

    @NonNull
    public final AppCompatTextView serverSeedText;

    @NonNull
    public final AppCompatTextView time;

    /**
     * Takes the root plus the 28 children in the same alphabetical order bind finds them; being
     * private, every instance comes through bind with all references non-null.
     */
    private ShFairnessBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clientLayout,
                              @NonNull RecyclerView clientSeed, @NonNull AppCompatTextView clientSeedGenerateText,
                              @NonNull AppCompatImageView clientSeedImage, @NonNull AppCompatTextView clientSeedText,
                              @NonNull FloatingActionButton close, @NonNull TextView coefficient,
                              @NonNull AppCompatTextView combinedSeed, @NonNull AppCompatImageView combinedSeedImage,
                              @NonNull AppCompatTextView combinedSeedText, @NonNull AppCompatTextView combinedText,
                              @NonNull CardView container, @NonNull AppCompatTextView decimal,
                              @NonNull AppCompatTextView decimalText, @NonNull AppCompatTextView hex,
                              @NonNull AppCompatTextView hexText, @NonNull SpinKitView loader,
                              @NonNull ConstraintLayout parentConstraint,
                              @NonNull AppCompatTextView provablyFairText, @NonNull AppCompatTextView result,
                              @NonNull AppCompatTextView resultText, @NonNull AppCompatTextView roundId,
                              @NonNull ConstraintLayout roundLayout, @NonNull AppCompatTextView serverSeed,
                              @NonNull AppCompatTextView serverSeedGenerateText,
                              @NonNull AppCompatImageView serverSeedImage, @NonNull AppCompatTextView serverSeedText,
                              @NonNull AppCompatTextView time) {
        this.rootView = rootView;
        this.clientLayout = clientLayout;
        this.clientSeed = clientSeed;
        this.clientSeedGenerateText = clientSeedGenerateText;
        this.clientSeedImage = clientSeedImage;
        this.clientSeedText = clientSeedText;
        this.close = close;
        this.coefficient = coefficient;
        this.combinedSeed = combinedSeed;
        this.combinedSeedImage = combinedSeedImage;
        this.combinedSeedText = combinedSeedText;
        this.combinedText = combinedText;
        this.container = container;
        this.decimal = decimal;
        this.decimalText = decimalText;
        this.hex = hex;
        this.hexText = hexText;
        this.loader = loader;
        this.parentConstraint = parentConstraint;
        this.provablyFairText = provablyFairText;
        this.result = result;
        this.resultText = resultText;
        this.roundId = roundId;
        this.roundLayout = roundLayout;
        this.serverSeed = serverSeed;
        this.serverSeedGenerateText = serverSeedGenerateText;
        this.serverSeedImage = serverSeedImage;
        this.serverSeedText = serverSeedText;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShFairnessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root has no parent layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShFairnessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent here still lets inflation build layout params from it, while false keeps
        // the inflater from attaching; attaching, if asked for, happens next and throws if parent
        // is null.
        View root = inflater.inflate(R.layout.sh_fairness, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShFairnessBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each step below either assigns a local or breaks out of this labeled block, which skips
        // the return and falls through to the error at the end.
        missingId: {
            id = R.id.client_layout;
            // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup and
            // otherwise searches beneath the root only, so a root passed in that is a plain view
            // fails here at client_layout.
            ConstraintLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
            if (clientLayout == null) {
                break missingId;
            }

            id = R.id.client_seed;
            RecyclerView clientSeed = ViewBindings.findChildViewById(rootView, id);
            if (clientSeed == null) {
                break missingId;
            }

            id = R.id.client_seed_generate_text;
            AppCompatTextView clientSeedGenerateText = ViewBindings.findChildViewById(rootView, id);
            if (clientSeedGenerateText == null) {
                break missingId;
            }

            id = R.id.client_seed_image;
            AppCompatImageView clientSeedImage = ViewBindings.findChildViewById(rootView, id);
            if (clientSeedImage == null) {
                break missingId;
            }

            id = R.id.client_seed_text;
            AppCompatTextView clientSeedText = ViewBindings.findChildViewById(rootView, id);
            if (clientSeedText == null) {
                break missingId;
            }

            id = R.id.close;
            // The lookup is generic, so the type of the local decides the cast; a layout element
            // with this id but not a FloatingActionButton throws ClassCastException on this line
            // instead of being reported as missing.
            FloatingActionButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.coefficient;
            // Same check as the others; because lookups stop at the first absence, a layout
            // missing both coefficient and time reports only coefficient, and fixing it may then
            // expose the next missing id.
            TextView coefficient = ViewBindings.findChildViewById(rootView, id);
            if (coefficient == null) {
                break missingId;
            }

            id = R.id.combined_seed;
            AppCompatTextView combinedSeed = ViewBindings.findChildViewById(rootView, id);
            if (combinedSeed == null) {
                break missingId;
            }

            id = R.id.combined_seed_image;
            AppCompatImageView combinedSeedImage = ViewBindings.findChildViewById(rootView, id);
            if (combinedSeedImage == null) {
                break missingId;
            }

            id = R.id.combined_seed_text;
            AppCompatTextView combinedSeedText = ViewBindings.findChildViewById(rootView, id);
            if (combinedSeedText == null) {
                break missingId;
            }

            id = R.id.combined_text;
            AppCompatTextView combinedText = ViewBindings.findChildViewById(rootView, id);
            if (combinedText == null) {
                break missingId;
            }

            id = R.id.container;
            // container is a CardView; any element of another class under this id fails with
            // ClassCastException at this assignment.
            CardView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.decimal;
            AppCompatTextView decimal = ViewBindings.findChildViewById(rootView, id);
            if (decimal == null) {
                break missingId;
            }

            id = R.id.decimal_text;
            AppCompatTextView decimalText = ViewBindings.findChildViewById(rootView, id);
            if (decimalText == null) {
                break missingId;
            }

            id = R.id.hex;
            AppCompatTextView hex = ViewBindings.findChildViewById(rootView, id);
            if (hex == null) {
                break missingId;
            }

            id = R.id.hex_text;
            AppCompatTextView hexText = ViewBindings.findChildViewById(rootView, id);
            if (hexText == null) {
                break missingId;
            }

            id = R.id.loader;
            SpinKitView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.parentConstraint;
            // parentConstraint is the only id here in camel case, and the search uses it as it
            // stands, so the layout must declare exactly that name.
            ConstraintLayout parentConstraint = ViewBindings.findChildViewById(rootView, id);
            if (parentConstraint == null) {
                break missingId;
            }

            id = R.id.provably_fair_text;
            AppCompatTextView provablyFairText = ViewBindings.findChildViewById(rootView, id);
            if (provablyFairText == null) {
                break missingId;
            }

            id = R.id.result;
            AppCompatTextView result = ViewBindings.findChildViewById(rootView, id);
            if (result == null) {
                break missingId;
            }

            id = R.id.result_text;
            AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.round_id;
            // round_id is checked before round_layout, so for a layout missing both the error
            // names round_id.
            AppCompatTextView roundId = ViewBindings.findChildViewById(rootView, id);
            if (roundId == null) {
                break missingId;
            }

            id = R.id.round_layout;
            ConstraintLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
            if (roundLayout == null) {
                break missingId;
            }

            id = R.id.server_seed;
            AppCompatTextView serverSeed = ViewBindings.findChildViewById(rootView, id);
            if (serverSeed == null) {
                break missingId;
            }

            id = R.id.server_seed_generate_text;
            AppCompatTextView serverSeedGenerateText = ViewBindings.findChildViewById(rootView, id);
            if (serverSeedGenerateText == null) {
                break missingId;
            }

            id = R.id.server_seed_image;
            AppCompatImageView serverSeedImage = ViewBindings.findChildViewById(rootView, id);
            if (serverSeedImage == null) {
                break missingId;
            }

            id = R.id.server_seed_text;
            AppCompatTextView serverSeedText = ViewBindings.findChildViewById(rootView, id);
            if (serverSeedText == null) {
                break missingId;
            }

            id = R.id.time;
            // time is the last of the 28 lookups; reaching past it means every required child
            // exists with a matching type.
            AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout happens only after all children are found,
            // so a root of another ViewGroup type that has every child fails here with
            // ClassCastException.
            return new ShFairnessBinding((ConstraintLayout) rootView, clientLayout, clientSeed,
                    clientSeedGenerateText, clientSeedImage, clientSeedText, close, coefficient, combinedSeed,
                    combinedSeedImage, combinedSeedText, combinedText, container, decimal, decimalText, hex,
                    hexText, loader, parentConstraint, provablyFairText, result, resultText, roundId, roundLayout,
                    serverSeed, serverSeedGenerateText, serverSeedImage, serverSeedText, time);
        }
        // getResourceName converts the stored int id into its full resource name in
        // package:id/entry form for the message; e.g. a missing hex_text gives a message ending in
        // id/hex_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
