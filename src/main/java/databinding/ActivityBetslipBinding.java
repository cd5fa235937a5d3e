/*
 * Holds typed references to the views of the bet slip layout, so callers reach them without
 * searching. inflate builds the layout and passes its root to bind. bind looks up every required
 * child by id in a fixed order and either builds the binding or throws naming the first id it
 * could not find. Views of included layouts are wrapped in their own binding classes after all
 * lookups pass. Several public fields are second names for one view or for the root, so changing a
 * view through one name changes it under the others.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import betslipwidgets.SelectionPanel;
import betslipwidgets.StakeInputPanel;
import com.elnetia.plugin.elmelio.jalvedor.widget.BookingCodeBar;
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorScrollView;
import com.renvato.app.android.R;

/** The bet slip screen (layout activity_betslip). */
public final class ActivityBetslipBinding implements ViewBinding {
    /**
     * The inflated root, which bind casts to ConstraintLayout; getRoot returns it, and rootLayout
     * holds the same object.
     */
    @NonNull private final ConstraintLayout rootView;
    /**
     * Not a separate view: bind passes rootView for both this field and the root, so it is the
     * layout's root under a public name.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View backgroundView;
    @NonNull public final View greyContainer;
    /**
     * Found under the layout id multi_guideline; field names and ids differ here and in several
     * fields below, so search the layout XML by the id used in bind.
     */
    @NonNull public final Guideline guideline;
    @NonNull public final FrameLayout container;
    @NonNull public final ConstraintLayout slipContainer;
    @NonNull public final LinearLayout headerLayout;
    /**
     * A nested binding, not a view: bind finds the view with id bs_header_parent and wraps it with
     * BetslipHeaderBinding.bind.
     */
    @NonNull public final BetslipHeaderBinding header;
    /**
     * Found under the layout id collapse_icon.
     */
    @NonNull public final ImageView closeButton;
    /**
     * selectionCount and the next field, selectionCountView, refer to the same TextView; the
     * constructor fills both from one parameter.
     */
    @NonNull public final TextView selectionCount;
    @NonNull public final TextView selectionCountView;
    @NonNull public final TextView balanceText;
    /**
     * Found under the layout id login.
     */
    @NonNull public final TextView loginButton;
    @NonNull public final ImageView headerAction;
    @NonNull public final ImageView settingsButton;
    @NonNull public final ImageView rulesButton;
    @NonNull public final LinearLayout modeBar;
    @NonNull public final SwitchCompat simSwitch;
    /**
     * Found under the layout id sim_desc_container; the next field, myGamesButton, is found under
     * sim_my_games_container.
     */
    @NonNull public final TextView howToPlayButton;
    @NonNull public final TextView myGamesButton;
    @NonNull public final TextView myGamesEntry;
    @NonNull public final TextView singleTab;
    @NonNull public final TextView multipleTab;
    @NonNull public final TextView systemTab;
    @NonNull public final FrameLayout bannerView;
    @NonNull public final TextView hintView;
    @NonNull public final BookingCodeBar bookingCodeBar;
    @NonNull public final FrameLayout loadCodeContainer;
    @NonNull public final TextView loadCodeButton;
    @NonNull public final TextView galvoVioEntry;
    @NonNull public final LinearLayout acceptChangesBar;
    @NonNull public final LinearLayout oddsChangeContainer;
    @NonNull public final ImageView oddsChangeIcon;
    @NonNull public final TextView oddsChangeText;
    @NonNull public final TextView actionButton;
    @NonNull public final TextView removeAllButton;
    @NonNull public final TextView bookCodeButton;
    @NonNull public final TextView clearButton;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final FrameLayout contentContainer;
    @NonNull public final LinearLayout jalvedorContent;
    @NonNull public final JalvedorScrollView scrollContainer;
    @NonNull public final View scrollAnchor;
    /**
     * selectionList and the next field, recyclerView, hold the same object; recyclerView gives it
     * the RecyclerView type, which the assignment allows only because SelectionPanel is a
     * RecyclerView subtype.
     */
    @NonNull public final SelectionPanel selectionList;
    @NonNull public final RecyclerView recyclerView;
    /**
     * A nested binding built from the view with id empty_view, like the other binding-typed fields
     * below.
     */
    @NonNull public final BetslipEmptyBinding emptyView;
    /**
     * loadingView and progressBar are two separate lookups, under loading_view and progress_bar.
     */
    @NonNull public final ProgressBar loadingView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView retryButton;
    @NonNull public final LinearLayout summaryLayout;
    @NonNull public final LinearLayout placeBetLayout;
    @NonNull public final FrameLayout footerContainer;
    /**
     * footer, footerView and stakeFooter are three names for the one StakeInputPanel found under
     * id footer.
     */
    @NonNull public final StakeInputPanel footer;
    @NonNull public final StakeInputPanel footerView;
    @NonNull public final StakeInputPanel stakeFooter;
    @NonNull public final FrameLayout bottomContainer;
    @NonNull public final LinearLayout bottomBar;
    @NonNull public final BetslipContentBinding content;
    @NonNull public final BetslipHowToPlayBinding howToPlay;
    @NonNull public final BetslipMyGamesBinding myGames;
    @NonNull public final SimBetPanelBinding simBetPanel;
    @NonNull public final TicketDetailsBinding ticketDetails;
    @NonNull public final SimIntroBinding simIntro;
    @NonNull public final SimBetBinding simBet;
    /**
     * Found under betslip_toolbar; the three fields after it come from betslip_footer_bar,
     * betslip_loading_panel and betslip_bottom_sheet.
     */
    @NonNull public final BetslipToolbarBinding toolbar;
    @NonNull public final BetslipFooterBinding footerBar;
    @NonNull public final BetslipLoadingBinding loadingPanel;
    @NonNull public final BetslipBottomSheetBinding bottomSheet;
    @NonNull public final SimBottomBarBinding simBottomBar;

    /**
     * Private, so only bind creates instances; selectionCountView, recyclerView, footerView and
     * stakeFooter have no parameter of their own and are filled from the views they alias.
     */
    private ActivityBetslipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
            @NonNull View backgroundView, @NonNull View greyContainer, @NonNull Guideline guideline,
            @NonNull FrameLayout container, @NonNull ConstraintLayout slipContainer,
            @NonNull LinearLayout headerLayout, @NonNull BetslipHeaderBinding header, @NonNull ImageView closeButton,
            @NonNull TextView selectionCount, @NonNull TextView balanceText, @NonNull TextView loginButton,
            @NonNull ImageView headerAction, @NonNull ImageView settingsButton, @NonNull ImageView rulesButton,
            @NonNull LinearLayout modeBar, @NonNull SwitchCompat simSwitch, @NonNull TextView howToPlayButton,
            @NonNull TextView myGamesButton, @NonNull TextView myGamesEntry, @NonNull TextView singleTab,
            @NonNull TextView multipleTab, @NonNull TextView systemTab, @NonNull FrameLayout bannerView,
            @NonNull TextView hintView, @NonNull BookingCodeBar bookingCodeBar, @NonNull FrameLayout loadCodeContainer,
            @NonNull TextView loadCodeButton, @NonNull TextView galvoVioEntry, @NonNull LinearLayout acceptChangesBar,
            @NonNull LinearLayout oddsChangeContainer, @NonNull ImageView oddsChangeIcon,
            @NonNull TextView oddsChangeText, @NonNull TextView actionButton, @NonNull TextView removeAllButton,
            @NonNull TextView bookCodeButton, @NonNull TextView clearButton,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout contentContainer,
            @NonNull LinearLayout jalvedorContent, @NonNull JalvedorScrollView scrollContainer,
            @NonNull View scrollAnchor, @NonNull SelectionPanel selectionList, @NonNull BetslipEmptyBinding emptyView,
            @NonNull ProgressBar loadingView, @NonNull ProgressBar progressBar, @NonNull TextView retryButton,
            @NonNull LinearLayout summaryLayout, @NonNull LinearLayout placeBetLayout,
            @NonNull FrameLayout footerContainer, @NonNull StakeInputPanel footer,
            @NonNull FrameLayout bottomContainer, @NonNull LinearLayout bottomBar,
            @NonNull BetslipContentBinding content, @NonNull BetslipHowToPlayBinding howToPlay,
            @NonNull BetslipMyGamesBinding myGames, @NonNull SimBetPanelBinding simBetPanel,
            @NonNull TicketDetailsBinding ticketDetails, @NonNull SimIntroBinding simIntro,
            @NonNull SimBetBinding simBet,
            @NonNull BetslipToolbarBinding toolbar, @NonNull BetslipFooterBinding footerBar,
            @NonNull BetslipLoadingBinding loadingPanel, @NonNull BetslipBottomSheetBinding bottomSheet,
            @NonNull SimBottomBarBinding simBottomBar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.backgroundView = backgroundView;
        this.greyContainer = greyContainer;
        this.guideline = guideline;
        this.container = container;
        this.slipContainer = slipContainer;
        this.headerLayout = headerLayout;
        this.header = header;
        this.closeButton = closeButton;
        this.selectionCount = selectionCount;
        // selectionCountView receives the selectionCount parameter, not a view of its own.
        this.selectionCountView = selectionCount;
        this.balanceText = balanceText;
        this.loginButton = loginButton;
        this.headerAction = headerAction;
        this.settingsButton = settingsButton;
        this.rulesButton = rulesButton;
        this.modeBar = modeBar;
        this.simSwitch = simSwitch;
        this.howToPlayButton = howToPlayButton;
        this.myGamesButton = myGamesButton;
        this.myGamesEntry = myGamesEntry;
        this.singleTab = singleTab;
        this.multipleTab = multipleTab;
        this.systemTab = systemTab;
        this.bannerView = bannerView;
        this.hintView = hintView;
        this.bookingCodeBar = bookingCodeBar;
        this.loadCodeContainer = loadCodeContainer;
        this.loadCodeButton = loadCodeButton;
        this.galvoVioEntry = galvoVioEntry;
        this.acceptChangesBar = acceptChangesBar;
        this.oddsChangeContainer = oddsChangeContainer;
        this.oddsChangeIcon = oddsChangeIcon;
        this.oddsChangeText = oddsChangeText;
        this.actionButton = actionButton;
        this.removeAllButton = removeAllButton;
        this.bookCodeButton = bookCodeButton;
        this.clearButton = clearButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentContainer = contentContainer;
        this.jalvedorContent = jalvedorContent;
        this.scrollContainer = scrollContainer;
        this.scrollAnchor = scrollAnchor;
        this.selectionList = selectionList;
        // recyclerView receives the selectionList parameter, widened from SelectionPanel to
        // RecyclerView without a cast.
        this.recyclerView = selectionList;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.summaryLayout = summaryLayout;
        this.placeBetLayout = placeBetLayout;
        this.footerContainer = footerContainer;
        this.footer = footer;
        // footerView and, on the next line, stakeFooter receive the same footer parameter.
        this.footerView = footer;
        this.stakeFooter = footer;
        this.bottomContainer = bottomContainer;
        this.bottomBar = bottomBar;
        this.content = content;
        this.howToPlay = howToPlay;
        this.myGames = myGames;
        this.simBetPanel = simBetPanel;
        this.ticketDetails = ticketDetails;
        this.simIntro = simIntro;
        this.simBet = simBet;
        this.toolbar = toolbar;
        this.footerBar = footerBar;
        this.loadingPanel = loadingPanel;
        this.bottomSheet = bottomSheet;
        // The fields are final and set only in this constructor, so a binding keeps the views it
        // was built with for its whole life.
        this.simBottomBar = simBottomBar;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
     * the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root was already cast in bind, so it is returned without another check.
        return rootView;
    }

    @NonNull
    public static ActivityBetslipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are created from the root's layout_ attributes in the
        // XML, and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * The three-argument form used by both inflate calls; parent is only read for layout params or
     * to attach to.
     */
    @NonNull
    public static ActivityBetslipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params suited to
        // parent without adding the view, so the attach step below stays under this method's
        // control.
        View root = inflater.inflate(R.layout.activity_betslip, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        // bind runs after the attach, so a lookup failure throws with the root already inside
        // parent.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry the required ids, such as a root inflated
     * elsewhere; the root must be a ConstraintLayout, or the cast in the return throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityBetslipBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and breaks out, id still holds the
        // missing view's id for the message below.
        int id = R.id.background_view;
        // The labeled block is left only by a break on a missing view; the one path that completes
        // it returns, so reaching the lines after it always means some view was not found.
        missingId: {
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, and returns null when no view has the id.
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) break missingId;
            id = R.id.grey_container;
            View greyContainer = ViewBindings.findChildViewById(rootView, id);
            if (greyContainer == null) break missingId;
            id = R.id.multi_guideline;
            // The guideline is looked up like any other view even though it draws nothing; a
            // layout without multi_guideline fails here.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) break missingId;
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.slip_container;
            ConstraintLayout slipContainer = ViewBindings.findChildViewById(rootView, id);
            if (slipContainer == null) break missingId;
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) break missingId;
            id = R.id.bs_header_parent;
            // Only the view is found here; the nested header binding is created in the return,
            // after every lookup in this method has passed.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.collapse_icon;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            id = R.id.selection_count;
            TextView selectionCount = ViewBindings.findChildViewById(rootView, id);
            if (selectionCount == null) break missingId;
            id = R.id.balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) break missingId;
            id = R.id.login;
            TextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) break missingId;
            id = R.id.header_action;
            ImageView headerAction = ViewBindings.findChildViewById(rootView, id);
            if (headerAction == null) break missingId;
            id = R.id.settings_button;
            ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) break missingId;
            id = R.id.rules_button;
            ImageView rulesButton = ViewBindings.findChildViewById(rootView, id);
            if (rulesButton == null) break missingId;
            id = R.id.mode_bar;
            LinearLayout modeBar = ViewBindings.findChildViewById(rootView, id);
            if (modeBar == null) break missingId;
            id = R.id.sim_switch;
            // The lookup is generic and unchecked, with its type taken from the variable, so a
            // view of another class under sim_switch fails here with ClassCastException rather
            // than with the missing-view exception.
            SwitchCompat simSwitch = ViewBindings.findChildViewById(rootView, id);
            if (simSwitch == null) break missingId;
            id = R.id.sim_desc_container;
            // The view under sim_desc_container is assigned to a TextView variable, so that id
            // must belong to a TextView or a subclass in the layout.
            TextView howToPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (howToPlayButton == null) break missingId;
            id = R.id.sim_my_games_container;
            TextView myGamesButton = ViewBindings.findChildViewById(rootView, id);
            if (myGamesButton == null) break missingId;
            id = R.id.my_games_entry;
            TextView myGamesEntry = ViewBindings.findChildViewById(rootView, id);
            if (myGamesEntry == null) break missingId;
            id = R.id.single_tab;
            TextView singleTab = ViewBindings.findChildViewById(rootView, id);
            if (singleTab == null) break missingId;
            id = R.id.multiple_tab;
            TextView multipleTab = ViewBindings.findChildViewById(rootView, id);
            if (multipleTab == null) break missingId;
            id = R.id.system_tab;
            TextView systemTab = ViewBindings.findChildViewById(rootView, id);
            if (systemTab == null) break missingId;
            id = R.id.banner_view;
            FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) break missingId;
            id = R.id.hint_view;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) break missingId;
            id = R.id.booking_code_bar;
            // Custom widget types such as BookingCodeBar are found the same way; the view in the
            // tree only needs to be an instance of the variable's class.
            BookingCodeBar bookingCodeBar = ViewBindings.findChildViewById(rootView, id);
            if (bookingCodeBar == null) break missingId;
            id = R.id.load_code_container;
            FrameLayout loadCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadCodeContainer == null) break missingId;
            id = R.id.load_code_button;
            TextView loadCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (loadCodeButton == null) break missingId;
            id = R.id.galvo_vio_entry;
            TextView galvoVioEntry = ViewBindings.findChildViewById(rootView, id);
            if (galvoVioEntry == null) break missingId;
            id = R.id.accept_changes_bar;
            LinearLayout acceptChangesBar = ViewBindings.findChildViewById(rootView, id);
            if (acceptChangesBar == null) break missingId;
            id = R.id.odds_change_container;
            LinearLayout oddsChangeContainer = ViewBindings.findChildViewById(rootView, id);
            if (oddsChangeContainer == null) break missingId;
            id = R.id.odds_change_icon;
            ImageView oddsChangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (oddsChangeIcon == null) break missingId;
            id = R.id.odds_change_text;
            TextView oddsChangeText = ViewBindings.findChildViewById(rootView, id);
            if (oddsChangeText == null) break missingId;
            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.remove_all_button;
            TextView removeAllButton = ViewBindings.findChildViewById(rootView, id);
            if (removeAllButton == null) break missingId;
            id = R.id.book_code_button;
            TextView bookCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (bookCodeButton == null) break missingId;
            id = R.id.clear_button;
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) break missingId;
            id = R.id.swipe_refresh_layout;
            // Lookups follow the constructor's parameter order, not the view tree; when several
            // views are missing, the message names the first in this order.
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) break missingId;
            id = R.id.jalvedor_content;
            LinearLayout jalvedorContent = ViewBindings.findChildViewById(rootView, id);
            if (jalvedorContent == null) break missingId;
            id = R.id.scroll_container;
            JalvedorScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) break missingId;
            id = R.id.scroll_anchor;
            View scrollAnchor = ViewBindings.findChildViewById(rootView, id);
            if (scrollAnchor == null) break missingId;
            id = R.id.selection_list;
            // Assigning to a SelectionPanel variable requires the view under selection_list to be
            // that widget, not just any RecyclerView.
            SelectionPanel selectionList = ViewBindings.findChildViewById(rootView, id);
            if (selectionList == null) break missingId;
            id = R.id.empty_view;
            // Found as a plain View because only BetslipEmptyBinding.bind, called in the return,
            // uses it.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) break missingId;
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.retry_button;
            // Each lookup in this chain breaks on null, so bind has no optional view that is
            // allowed to be absent and left null.
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) break missingId;
            id = R.id.summary_layout;
            LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) break missingId;
            id = R.id.place_bet_layout;
            LinearLayout placeBetLayout = ViewBindings.findChildViewById(rootView, id);
            if (placeBetLayout == null) break missingId;
            id = R.id.footer_container;
            FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) break missingId;
            id = R.id.footer;
            // The view under id footer must be a StakeInputPanel; the constructor stores this one
            // object under footer, footerView and stakeFooter.
            StakeInputPanel footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) break missingId;
            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) break missingId;
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) break missingId;
            id = R.id.content;
            // From here on, each view found is only handed to a nested binding's bind in the
            // return, so a failure here names the id the outer layout gives it, such as content.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.how_to_play;
            View howToPlay = ViewBindings.findChildViewById(rootView, id);
            if (howToPlay == null) break missingId;
            id = R.id.my_games;
            View myGames = ViewBindings.findChildViewById(rootView, id);
            if (myGames == null) break missingId;
            id = R.id.sim_bet_panel;
            View simBetPanel = ViewBindings.findChildViewById(rootView, id);
            if (simBetPanel == null) break missingId;
            id = R.id.ticket_details;
            View ticketDetails = ViewBindings.findChildViewById(rootView, id);
            if (ticketDetails == null) break missingId;
            id = R.id.sim_intro;
            View simIntro = ViewBindings.findChildViewById(rootView, id);
            if (simIntro == null) break missingId;
            id = R.id.sim_bet;
            View simBet = ViewBindings.findChildViewById(rootView, id);
            if (simBet == null) break missingId;
            id = R.id.betslip_toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.betslip_footer_bar;
            View footerBar = ViewBindings.findChildViewById(rootView, id);
            if (footerBar == null) break missingId;
            id = R.id.betslip_loading_panel;
            View loadingPanel = ViewBindings.findChildViewById(rootView, id);
            if (loadingPanel == null) break missingId;
            id = R.id.betslip_bottom_sheet;
            View bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) break missingId;
            id = R.id.sim_bottom_bar;
            View simBottomBar = ViewBindings.findChildViewById(rootView, id);
            // sim_bottom_bar is the last required id; a layout missing only this view fails after
            // every earlier lookup has succeeded.
            if (simBottomBar == null) break missingId;
            // rootView is passed twice, so rootView and rootLayout hold one object. The nested
            // bind calls run in argument order, from BetslipHeaderBinding to SimBottomBarBinding,
            // so if one throws, the later ones never run and no binding is returned.
            return new ActivityBetslipBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, backgroundView,
                    greyContainer, guideline, container, slipContainer, headerLayout,
                    BetslipHeaderBinding.bind(header), closeButton, selectionCount, balanceText, loginButton,
                    headerAction, settingsButton, rulesButton, modeBar, simSwitch, howToPlayButton, myGamesButton,
                    myGamesEntry, singleTab, multipleTab, systemTab, bannerView, hintView, bookingCodeBar,
                    loadCodeContainer, loadCodeButton, galvoVioEntry, acceptChangesBar, oddsChangeContainer,
                    oddsChangeIcon, oddsChangeText, actionButton, removeAllButton, bookCodeButton, clearButton,
                    swipeRefreshLayout, contentContainer, jalvedorContent, scrollContainer, scrollAnchor,
                    selectionList, BetslipEmptyBinding.bind(emptyView), loadingView, progressBar, retryButton,
                    summaryLayout, placeBetLayout, footerContainer, footer, bottomContainer, bottomBar,
                    BetslipContentBinding.bind(content), BetslipHowToPlayBinding.bind(howToPlay),
                    BetslipMyGamesBinding.bind(myGames), SimBetPanelBinding.bind(simBetPanel),
                    TicketDetailsBinding.bind(ticketDetails), SimIntroBinding.bind(simIntro),
                    SimBetBinding.bind(simBet), BetslipToolbarBinding.bind(toolbar), BetslipFooterBinding.bind(footerBar),
                    BetslipLoadingBinding.bind(loadingPanel), BetslipBottomSheetBinding.bind(bottomSheet),
                    SimBottomBarBinding.bind(simBottomBar));
        }
        // getResourceName gives the full name, package:type/entry; for example, if no view has id
        // footer, the message ends with the app's package followed by :id/footer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that catch a missing-view failure must
        // catch that type, not a resource or inflation exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
