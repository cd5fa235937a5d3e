/*
 * Runs a roulette table over RouletteApi. onCreate leaves for a missing login, then builds the
 * list of places, wires chips and buttons, and loads config and balance. Each tap on a place adds
 * the selected chip's value to its stake. spin checks the nonzero stakes with checkStake against
 * config limits and balance, sends them, turns the wheel to the server's number, then shows the
 * result and the balance and clears the table. The spinning flag locks the table from send to
 * result; lastBets feeds rebet. Every call answers through Reply, which unwraps BaseResponse and
 * routes errors.
 */
package com.velravio.roulette.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnetia.android.data.BaseResponse;
import com.velravio.aggregator.R;
import com.velravio.commons.VelraVioManager;
import com.velravio.commons.constants.FirebaseEventsConstant;
import com.velravio.commons.utils.Analytics;
import com.velravio.roulette.RouletteOnlineSoundRes;
import com.velravio.roulette.adapter.BallAdapter;
import com.velravio.roulette.adapter.HistoryAdapter;
import com.velravio.roulette.adapter.LeftMenuButtonAdapter;
import com.velravio.roulette.api.RouletteApi;
import com.velravio.roulette.data.BetType;
import com.velravio.roulette.data.LeftMenuButton;
import com.velravio.roulette.sound.SoundEffect;
import com.velravio.roulette.sound.SoundEffectImpl;
import com.velravio.roulette.util.BallDrawable;
import com.velravio.roulette.util.RouletteErrorDialog;
import com.velravio.roulette.widget.TableGrid;
import com.velravio.sglibrary.databinding.RouletteHamburgerMenuViewBinding;
import com.velravio.sglibrary.databinding.SgRutBetDetailBinding;
import com.velravio.sglibrary.databinding.SgRutActivityMainBinding;
import com.velravio.sglibrary.databinding.SgRutGuideBinding;
import com.velravio.sglibrary.databinding.SgRutHistoryBinding;
import com.velravio.sglibrary.databinding.SgRutHistoryItemBinding;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import account.UserAccount;
import navigation.GotoTarget;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Roulette: the player picks a chip, puts it on places of the table (a number, a column, red or black, odd or even,
 * low or high), and spins; the server draws the number, the wheel turns to it, and the screen shows the win or the
 * loss and the new balance. The side menu holds how to play, music and sound; History lists the past spins, and
 * a spin's details can put its bets back on the table.
 */
public class RouletteActivity extends AppCompatActivity {

    /**
     * The bizCode Reply treats as a signed-out player: it sends them to login instead of showing a
     * message.
     */
    private static final int SIGNED_OUT = 19000;

    private SgRutActivityMainBinding binding;
    private RouletteApi api;
    private SoundEffect sound;
    private BallAdapter balls;
    private SgRutHistoryBinding history;
    private HistoryAdapter tickets;
    private RouletteApi.Config config;
    /**
     * Last known balance; null until the first balance load, and while null checkStake skips the
     * balance limit.
     */
    private BigDecimal balance;
    /**
     * Value of the selected chip, parsed from its text; null until a chip is selected, and
     * placeChip ignores taps until then.
     */
    private BigDecimal chip;
    /**
     * Every betting place, filled once by setUpTable; totals, clearing, rebet and spin all walk
     * this list.
     */
    private final List<TableGrid> places = new ArrayList<>();
    /**
     * Bets of the last spin the server accepted, or of a history ticket chosen for rebet; rebet
     * puts these back on the table.
     */
    private List<RouletteApi.Bet> lastBets = new ArrayList<>();
    /**
     * True from a sent spin until its result shows or the call fails; while set, chips can't be
     * placed or cleared and no new spin starts.
     */
    private boolean spinning;
    private boolean musicOn = true;
    /**
     * soundOn gates only the short effects played through play; the background music follows
     * musicOn.
     */
    private boolean soundOn = true;

    public static void sendEvents(String event, String... details) {
        // Logs the event tagged as roulette, passing the details through.
        Analytics.sendEvents(event, FirebaseEventsConstant.EVENT_VALUES.ROULETTE, null, details);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SgRutActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UserAccount user = VelraVioManager.getInstance().getUser();
        // With no user or token the screen closes before any field below is set; onDestroy checks
        // sound for null because of this path.
        if (user == null || user.getAccessToken() == null) {
            VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null);
            finish();
            return;
        }
        api = RouletteApi.create();
        sound = new SoundEffectImpl(this);
        balls = new BallAdapter(this);
        binding.ball.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.ball.setAdapter(balls);

        // setUpTable fills places, which the click handlers, totals and spin below rely on.
        setUpTable();
        for (TextView c : chips()) c.setOnClickListener(v -> selectChip((TextView) v));
        binding.clear.setOnClickListener(v -> clearTable());
        binding.rebet.setOnClickListener(v -> rebet());
        binding.spin.setOnClickListener(v -> spin());
        binding.rouletteToolbar.ivBack.setOnClickListener(v -> finish());
        binding.rouletteToolbar.ivHamburger.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        // Pull-to-refresh reloads only the balance; the reply stops the refresh spinner on success
        // and on failure.
        binding.swipe.setOnRefreshListener(this::loadBalance);
        binding.lostDialog.getRoot().setOnClickListener(v -> v.setVisibility(View.GONE));
        // The win layer and the loss box each close on a tap on themselves.
        binding.winLayer.getRoot().setOnClickListener(v -> binding.winLayer.getRoot().hide());
        setUpMenu();
        setUpHistory();
        loadConfig();
        loadBalance();
        // Music starts here because musicOn starts true; the menu toggle stops and restarts it.
        sound.playInfinitely(RouletteOnlineSoundRes.SOUND_BG_MUSIC);
    }

    @Override
    protected void onDestroy() {
        // sound is null when onCreate ended early for a missing login.
        if (sound != null) sound.stop();
        super.onDestroy();
    }

    public SgRutActivityMainBinding getBinding() {
        return binding;
    }

    private void setUpTable() {
        // Straight-up numbers 0 to 12: the array index is both the selection and the label, so the
        // order bet0 to bet12 must hold.
        TableGrid[] numbers = {binding.bet0, binding.bet1, binding.bet2, binding.bet3, binding.bet4, binding.bet5,
                binding.bet6, binding.bet7, binding.bet8, binding.bet9, binding.bet10, binding.bet11, binding.bet12};
        for (int n = 0; n < numbers.length; n++) {
            numbers[n].setBet(BetType.STRAIGHT, n, String.valueOf(n));
            BallDrawable.setBg(numbers[n], String.valueOf(n));
            places.add(numbers[n]);
        }
        TableGrid[] columns = {binding.betC1, binding.betC2, binding.betC3};
        // Columns get selections 1 to 3 from index + 1 and share one label.
        for (int c = 0; c < columns.length; c++) {
            columns[c].setBet(BetType.COLUMN, c + 1, getString(R.string.sg_rut_column));
            places.add(columns[c]);
        }
        // Even-money places carry selection 0, so bets of these types match by type alone.
        binding.bet16.setBet(BetType.LOW, 0, getString(R.string.sg_rut_low));
        binding.bet17.setBet(BetType.EVEN, 0, getString(R.string.sg_rut_even));
        binding.red.setBet(BetType.RED, 0, getString(R.string.sg_rut_red));
        binding.black.setBet(BetType.BLACK, 0, getString(R.string.sg_rut_black));
        binding.bet18.setBet(BetType.ODD, 0, getString(R.string.sg_rut_odd));
        binding.bet19.setBet(BetType.HIGH, 0, getString(R.string.sg_rut_high));
        // places ends with 13 numbers, 3 columns and these 6, 22 in all; spin builds its bets in
        // this order.
        places.addAll(Arrays.asList(binding.bet16, binding.bet17, binding.red, binding.black, binding.bet18, binding.bet19));
        // One click handler for every place; the tapped view is cast back to TableGrid.
        for (TableGrid place : places) place.setOnClickListener(v -> placeChip((TableGrid) v));
    }

    private List<TextView> chips() {
        // The five chip views in display order; loadConfig fills them by index from the server's
        // chip list.
        return Arrays.asList(binding.chip1, binding.chip2, binding.chip3, binding.chip4, binding.chip5);
    }

    private void setUpMenu() {
        RouletteHamburgerMenuViewBinding menu = RouletteHamburgerMenuViewBinding.inflate(getLayoutInflater(), binding.navigationView, true);
        UserAccount user = VelraVioManager.getInstance().getUser();
        // With no user the name is left blank.
        menu.userName.setText(user == null ? "" : user.getNickname());
        menu.gameTitle.setText(R.string.sg_rut_title);
        menu.addMoneyButton.setOnClickListener(v -> VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit, null));
        menu.menuList.setLayoutManager(new LinearLayoutManager(this));
        menu.menuList.setAdapter(new LeftMenuButtonAdapter(this, Arrays.asList(
                new LeftMenuButton(LeftMenuButton.Tag.HOW_TO_PLAY, getString(R.string.sg_rut_how_to_play), R.drawable.sg_rut_menu_icon, null, false, false),
                new LeftMenuButton(LeftMenuButton.Tag.MUSIC, getString(R.string.sg_rut_music), R.drawable.sg_rut_menu_icon, null, true, musicOn),
                new LeftMenuButton(LeftMenuButton.Tag.SOUND, getString(R.string.sg_rut_sound), R.drawable.sg_rut_menu_icon, null, true, soundOn))));
    }

    public void onHamMenuItemClick(LeftMenuButton.Tag tag) {
        // Every menu click is logged with the tag name and closes the drawer; only HOW_TO_PLAY
        // opens something here.
        sendEvents("menuItemClicked", tag.name());
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        if (tag == LeftMenuButton.Tag.HOW_TO_PLAY) showGuide();
    }

    public void handleMusicToggleClick() {
        // Turning music on restarts the loop; turning it off calls stop on the sound player.
        musicOn = !musicOn;
        if (musicOn) sound.playInfinitely(RouletteOnlineSoundRes.SOUND_BG_MUSIC);
        else sound.stop();
    }

    public void handleSoundToggleClick() {
        // Only flips the flag; play checks it before each effect.
        soundOn = !soundOn;
    }

    private void play(int soundId) {
        if (soundOn) sound.play(soundId);
    }

    private void showGuide() {
        // The guide is a full-screen dialog that its own close button dismisses.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        SgRutGuideBinding guide = SgRutGuideBinding.inflate(getLayoutInflater());
        guide.close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(guide.getRoot());
        dialog.show();
    }

    private void setUpHistory() {
        // The history panel is inflated into historyBg once; showHistory only shows it and reloads
        // its rows.
        history = SgRutHistoryBinding.inflate(getLayoutInflater(), (ViewGroup) binding.historyBg);
        tickets = new HistoryAdapter(new HistoryAdapter.Rows() {
            @Override
            public void bind(SgRutHistoryItemBinding row, RouletteApi.Ticket ticket) {
                row.result.setText(String.valueOf(ticket.number));
                BallDrawable.setBg(row.result, String.valueOf(ticket.number));
                // The stake becomes a BigDecimal so money formats it with the currency and two
                // decimals.
                row.stake.setText(money(new BigDecimal(ticket.stake)));
                row.status.setText(status(ticket));
                row.time.setText(time(ticket));
            }

            @Override
            public void open(RouletteApi.Ticket ticket) {
                // Tapping a row opens its details over the list.
                showTicket(ticket);
            }
        });
        history.rec.setLayoutManager(new LinearLayoutManager(this));
        history.rec.setAdapter(tickets);
        binding.history.setOnClickListener(v -> showHistory());
        history.close.setOnClickListener(v -> binding.historyBg.setVisibility(View.GONE));
        // Back hides only the detail view, leaving the list shown.
        history.detail.back.setOnClickListener(v -> history.detail.getRoot().setVisibility(View.GONE));
    }

    private void showHistory() {
        // Each opening resets the panel to a spinner with the detail, empty and failed states
        // hidden, then reloads the whole list.
        binding.historyBg.setVisibility(View.VISIBLE);
        history.detail.getRoot().setVisibility(View.GONE);
        history.errorView.progress.setVisibility(View.VISIBLE);
        history.errorView.empty.setVisibility(View.GONE);
        history.errorView.failed.setVisibility(View.GONE);
        api.history().enqueue(new Reply<List<RouletteApi.Ticket>>() {
            @Override
            void onData(List<RouletteApi.Ticket> data) {
                history.errorView.progress.setVisibility(View.GONE);
                // An empty list shows the empty state; the adapter still gets the empty list,
                // which clears older rows.
                history.errorView.empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                tickets.setTickets(data);
            }

            @Override
            void onFailure() {
                // On failure the old rows stay and the failed state shows; Reply also shows a
                // dialog or sends the player to login.
                history.errorView.progress.setVisibility(View.GONE);
                history.errorView.failed.setVisibility(View.VISIBLE);
            }
        });
    }

    /** A past spin's details: its ticket, time, stake, status, win, the drawn ball and the stake on each place. */
    private void showTicket(RouletteApi.Ticket ticket) {
        SgRutBetDetailBinding d = history.detail;
        d.ticketIdValue.setText(ticket.ticketId);
        d.timeValue.setText(time(ticket));
        d.stakeValue.setText(money(new BigDecimal(ticket.stake)));
        d.statusValue.setText(status(ticket));
        d.rewardsValue.setText(money(new BigDecimal(ticket.win)));
        d.ball.setText(String.valueOf(ticket.number));
        BallDrawable.setBg(d.ball, String.valueOf(ticket.number));
        // The straight and column lists are rebuilt and the six even-money views hidden, so a
        // second ticket shows none of the first one's bets.
        d.straightC.removeAllViews();
        d.columnGrid.removeAllViews();
        TextView[] evenMoney = {d.red, d.black, d.odd, d.even, d.low, d.high};
        for (TextView place : evenMoney) place.setVisibility(View.GONE);
        for (RouletteApi.Bet bet : ticket.bets) {
            // bet.type holds a BetType name, as spin sends it; a name BetType lacks makes valueOf
            // throw.
            BetType type = BetType.valueOf(bet.type);
            String stake = money(new BigDecimal(bet.stake));
            if (type == BetType.STRAIGHT || type == BetType.COLUMN) {
                TextView place = new TextView(this, null, 0, R.style.SgRutGuideText);
                // Straight bets show their number and column bets the column text with their
                // selection, each with its stake.
                place.setText(getString(R.string.sg_rut_history_place,
                        type == BetType.STRAIGHT ? String.valueOf(bet.selection) : getString(R.string.sg_rut_history_column, bet.selection), stake));
                (type == BetType.STRAIGHT ? d.straightC : d.columnGrid).addView(place);
            } else {
                // Indexes by offset from RED, which works only while BetType declares RED, BLACK,
                // ODD, EVEN, LOW, HIGH in the order of evenMoney; ODD then lands at index 2.
                TextView place = evenMoney[type.ordinal() - BetType.RED.ordinal()];
                place.setText(getString(R.string.sg_rut_history_place, getString(placeName(type)), stake));
                place.setVisibility(View.VISIBLE);
            }
        }
        d.rebet.setOnClickListener(v -> {
            // The ticket's bets replace lastBets, so the main Rebet button then repeats this past
            // spin too.
            lastBets = ticket.bets;
            // rebet does nothing while spinning, but the panel still closes.
            rebet();
            binding.historyBg.setVisibility(View.GONE);
        });
        d.getRoot().setVisibility(View.VISIBLE);
    }

    private int placeName(BetType type) {
        // Called only for the six even-money types; any type not listed gets the high label.
        switch (type) {
            case RED: return R.string.sg_rut_red;
            case BLACK: return R.string.sg_rut_black;
            case ODD: return R.string.sg_rut_odd;
            case EVEN: return R.string.sg_rut_even;
            case LOW: return R.string.sg_rut_low;
            default: return R.string.sg_rut_high;
        }
    }

    private String status(RouletteApi.Ticket ticket) {
        // Won when the win is above zero; zero or less counts as lost.
        return getString(new BigDecimal(ticket.win).signum() > 0 ? R.string.sg_rut_history_won : R.string.sg_rut_history_lost);
    }

    private String time(RouletteApi.Ticket ticket) {
        // ticket.time is read as epoch milliseconds and formatted in the device's zone and locale,
        // with a new formatter each call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(ticket.time));
    }

    private void loadConfig() {
        api.config().enqueue(new Reply<RouletteApi.Config>() {
            @Override
            void onData(RouletteApi.Config data) {
                // config is set before the chips, and spin does nothing until it is.
                config = data;
                List<TextView> chips = chips();
                for (int i = 0; i < chips.size(); i++) {
                    // Chips beyond the server's list are hidden and server chips beyond five get
                    // no view; three server chips show chip1 to chip3 and hide chip4 and chip5.
                    boolean shown = i < data.chips.size();
                    chips.get(i).setVisibility(shown ? View.VISIBLE : View.GONE);
                    if (shown) chips.get(i).setText(data.chips.get(i));
                }
                // Selecting the first chip sets chip, which lets places take stakes.
                selectChip(chips.get(0));
            }
        });
    }

    private void loadBalance() {
        api.balance().enqueue(new Reply<RouletteApi.Wallet>() {
            @Override
            void onData(RouletteApi.Wallet data) {
                // The refresh spinner stops before the balance shows; showBalance updates the
                // stored and the shown balance together.
                binding.swipe.setRefreshing(false);
                showBalance(new BigDecimal(data.balance));
            }

            @Override
            void onFailure() {
                binding.swipe.setRefreshing(false);
            }
        });
    }

    private void showBalance(BigDecimal value) {
        // The only place balance is stored; checkStake and the deduction after a sent spin read
        // it.
        balance = value;
        binding.rouletteToolbar.textBalance.setText(money(value));
    }

    private String money(BigDecimal amount) {
        // A currency prefix with a space when the config has one, none before config loads; 1234.5
        // with currency EUR shows EUR 1,234.50 in an English locale.
        String currency = config == null || config.currency == null ? "" : config.currency + " ";
        return currency + String.format("%,.2f", amount);
    }

    private void selectChip(TextView selected) {
        for (TextView c : chips()) c.setSelected(c == selected);
        // The chip value is parsed from the shown text, so the text loadConfig sets must be a
        // plain number.
        chip = new BigDecimal(selected.getText().toString());
        play(RouletteOnlineSoundRes.SOUND_BUTTON);
    }

    private void placeChip(TableGrid place) {
        // Ignored during a spin or before any chip is selected; a new chip also hides the last
        // result.
        if (spinning || chip == null) return;
        hideResult();
        // Each tap adds one chip's value to the place, so three taps with a chip of 5 stake 15
        // there.
        place.addStake(chip);
        play(RouletteOnlineSoundRes.SOUND_CHIP);
        showTotal();
    }

    private void clearTable() {
        if (spinning) return;
        // Sets every place to zero rather than removing it; spin skips zero stakes when it builds
        // bets.
        for (TableGrid place : places) place.setStake(BigDecimal.ZERO);
        showTotal();
    }

    private void rebet() {
        if (spinning) return;
        // clearTable wipes the chips now placed, so rebet replaces the table rather than adding to
        // it.
        clearTable();
        for (RouletteApi.Bet bet : lastBets) {
            for (TableGrid place : places) {
                // Each bet goes to the place with the same type name and selection; a bet with no
                // such place is dropped, and for two bets on one place the later one wins.
                if (place.getType().name().equals(bet.type) && place.getSelection() == bet.selection) place.setStake(new BigDecimal(bet.stake));
            }
        }
        showTotal();
    }

    private void showTotal() {
        BigDecimal total = BigDecimal.ZERO;
        // The total is recomputed over all places on each change rather than kept running.
        for (TableGrid place : places) total = total.add(place.getStake());
        binding.stakeValue.setText(money(total));
    }

    private void hideResult() {
        binding.winLayer.getRoot().hide();
        binding.lostDialog.getRoot().setVisibility(View.GONE);
    }

    /**
     * Why a spin of [stakes] (one per place of the table; zero where none) is refused under [config]'s limits
     * with [balance]: a string resource id, or 0 when it may go.
     */
    public static int checkStake(List<BigDecimal> stakes, RouletteApi.Config config, BigDecimal balance) {
        // Each nonzero stake must lie within minStake and maxStake, and the first one out of range
        // refuses; with min 1 and max 100, stakes 0, 5, 150 give the max message, while 0, 5, 20
        // pass with a total of 25, then checked against balance.
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal stake : stakes) {
            if (stake.signum() == 0) continue;
            if (stake.compareTo(new BigDecimal(config.minStake)) < 0) return R.string.sg_rut_stake_min;
            if (stake.compareTo(new BigDecimal(config.maxStake)) > 0) return R.string.sg_rut_stake_max;
            total = total.add(stake);
        }
        // All zeros, or an empty list, means no bet.
        if (total.signum() == 0) return R.string.sg_rut_no_bet;
        // An unknown balance skips this check.
        if (balance != null && total.compareTo(balance) > 0) return R.string.sg_rut_insufficient_balance;
        return 0;
    }

    private void spin() {
        // Does nothing mid-spin or before config loads, since checkStake needs its limits.
        if (spinning || config == null) return;
        List<BigDecimal> stakes = new ArrayList<>();
        List<RouletteApi.Bet> bets = new ArrayList<>();
        for (TableGrid place : places) {
            stakes.add(place.getStake());
            // Only places with a positive stake become bets, with the stake sent as plain decimal
            // text, no exponent.
            if (place.getStake().signum() > 0) {
                bets.add(new RouletteApi.Bet(place.getType().name(), place.getSelection(), place.getStake().toPlainString()));
            }
        }
        int refused = checkStake(stakes, config, balance);
        if (refused != 0) {
            // Both limit messages get one argument: maxStake for the max message, minStake
            // otherwise; a message without a placeholder ignores it.
            showMessage(getString(refused, refused == R.string.sg_rut_stake_max ? config.maxStake : config.minStake));
            return;
        }
        // Set before the call, so taps during the request can't change the table; onFailure or
        // showResult clears it.
        spinning = true;
        hideResult();
        sendEvents("spinClicked", String.valueOf(bets.size()));
        api.spin(new RouletteApi.SpinRequest(bets)).enqueue(new Reply<RouletteApi.Spin>() {
            @Override
            void onData(RouletteApi.Spin data) {
                // lastBets changes only when the server accepts the spin.
                lastBets = bets;
                // The stake comes off the shown balance at once; showResult later shows the
                // server's balance.
                if (balance != null) showBalance(balance.subtract(new BigDecimal(data.stake)));
                play(RouletteOnlineSoundRes.SOUND_WHEEL);
                // The wheel turns to the drawn number, and showResult runs from its callback.
                binding.rouletteLayer.roulette.getRoot().spin(data.number, () -> showResult(data));
            }

            @Override
            void onFailure() {
                // Failure unlocks the table and keeps the placed chips for another try.
                spinning = false;
            }
        });
    }

    private void showResult(RouletteApi.Spin spin) {
        // Unlocks before clearTable below, which returns early while spinning is set.
        spinning = false;
        play(RouletteOnlineSoundRes.SOUND_LOCATION);
        BigDecimal win = new BigDecimal(spin.win);
        // The ball strip gets the number and whether it won, then scrolls to the front.
        balls.add(String.valueOf(spin.number), win.signum() > 0);
        binding.ball.scrollToPosition(0);
        if (win.signum() > 0) {
            binding.winLayer.getRoot().show(getString(R.string.sg_rut_win, spin.number, money(win)));
        } else {
            binding.lostDialog.errorTextData.setText(getString(R.string.sg_rut_lost, spin.number));
            binding.lostDialog.getRoot().setVisibility(View.VISIBLE);
        }
        // The server's balance replaces the locally deducted one.
        showBalance(new BigDecimal(spin.balance));
        // Chips are cleared after each spin; rebet brings them back from lastBets.
        clearTable();
    }

    private void showMessage(String message) {
        // Shows the message in the roulette error dialog with an OK button.
        new RouletteErrorDialog(this)
                .setError(message, getString(R.string.sg_common_functions__ok), () -> null, null, () -> null)
                .fullDialog();
    }

    /** An answer of the back end: its data, or its message in the dialog (a signed-out player goes to sign in). */
    private abstract class Reply<T> implements Callback<BaseResponse<T>> {
        /**
         * Called only when the body has data.
         */
        abstract void onData(T data);

        /**
         * Empty by default; subclasses override it to undo their loading state, while Reply shows
         * the dialog or login itself.
         */
        void onFailure() {
        }

        @Override
        public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
            // Replies after the activity is destroyed are dropped, so no view is touched.
            if (isDestroyed()) return;
            BaseResponse<T> body = response.body();
            // Retrofit gives a null body for an unsuccessful HTTP status, which falls through to
            // the network error text.
            if (body != null && body.hasData()) {
                onData(body.data);
                return;
            }
            onFailure();
            // A signed-out player goes to login with no dialog.
            if (body != null && body.bizCode == SIGNED_OUT) {
                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null);
            } else {
                // The server's message if it has one, else the generic network error.
                showMessage(body != null && body.message != null ? body.message : getString(R.string.sg_rut_network_error));
            }
        }

        @Override
        public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
            // Transport failures, such as no connection, run the same onFailure and show the
            // network error.
            if (isDestroyed()) return;
            onFailure();
            showMessage(getString(R.string.sg_rut_network_error));
        }
    }
}
