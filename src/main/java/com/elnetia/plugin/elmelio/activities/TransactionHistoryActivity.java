/*
 * Shows a paged list of account transactions, grouped under sticky month headers and filtered by a
 * category picked from a dropdown under the title. onCreate reads the starting category, wires the
 * views, subscribes to the view model and asks for the first page. Each response goes through
 * applyResponse into appendTransactions, which merges it into the shared transactions list that
 * both the adapter and the month headers read. pullData sends lastId as the cursor for the next
 * page of 20. Pull-to-refresh and load-more wait two seconds before fetching, and changing
 * category clears the list and marks the adapter for rebuilding.
 */
package com.elnetia.plugin.elmelio.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvato.app.android.R;
import com.elnetia.android.activity.BaseActivity;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.data.KYCReminder;
import com.elnetia.plugin.elmelio.daldalor.RecyclerView.CustomLinearLayoutManager;
import com.elnetia.plugin.elmelio.daldalor.RecyclerView.PullRefreshRecyclerView;
import com.elnetia.plugin.elmelio.data.SportBet;
import com.elnetia.plugin.elmelio.data.Transaction;
import com.elnetia.plugin.elmelio.widget.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.elnetia.plugin.elmelio.viewmodel.TransactionViewModel;

import databinding.ActivityTransactionHistoryBinding;

import retrofit2.Call;

import di.ToastUtils;
import utils.DrawableUtils;

public class TransactionHistoryActivity extends BaseActivity implements View.OnClickListener {

    private TransactionViewModel viewModel;

    /**
     * Current category key, 0 to 5 as in categoryNames, passed to fetchTransactions; 0 is all
     * categories.
     */
    private int type;

    private PullRefreshRecyclerView recyclerView;
    private LoadingView loadingView;
    private transactionlist.TransactionAdapter adapter;

    private SimpleDateFormat monthFormat;

    /**
     * tradeId of the last row loaded, used as the paging cursor; null asks for the first page.
     */
    private String lastId;
    /**
     * Set by a reload so the next response replaces the rows instead of adding to them; the old
     * rows stay visible until that response arrives.
     */
    private boolean resetList;
    /**
     * Set when the category changes so ensureAdapter builds a fresh adapter before the next rows
     * are shown.
     */
    private boolean adapterStale;

    /**
     * Rows loaded so far for the current category. The group decoration indexes into this list, so
     * it must stay in step with the adapter's data.
     */
    private final List<Transaction> transactions = new ArrayList<>();

    private TextView titleView;

    /**
     * Live key view of categoryNames; only its size is read.
     */
    private Set<Integer> categoryKeys;
    /**
     * A LinkedHashMap keeps insertion order, so the menu lists keys 0 to 5 in that order.
     */
    private final Map<Integer, String> categoryNames = new LinkedHashMap<>();

    private View fixStatusView;
    /**
     * Taken from the latest response; adds a header row in the list and shows the manual hint on
     * the empty screen.
     */
    private boolean showFixStatus;

    private ActivityTransactionHistoryBinding binding;

    private PopupWindow popupWindow;
    private List<View> menuItems;

    private Call<BaseResponse<KYCReminder>> kycReminderCall;

    /**
     * Category from the intent extra "parameter", or -1 when the extra is missing, which init maps
     * to 0.
     */
    private int initialType;

    public TransactionHistoryActivity() {
        showFixStatus = false;
    }

    /**
     * Returns true when there are rows to show and false when the caller should show the empty
     * state. The adapter always gets a copy of the list, so later changes to transactions do not
     * reach it until the next setData.
     */
    private boolean appendTransactions(List<Transaction> transactions) {
        ensureAdapter();
        if (resetList) {
            this.transactions.clear();
            resetList = false;
        }
        if (transactions != null) {
            if (transactions.size() > 0) {
                lastId = transactions.get(transactions.size() - 1).tradeId;
                // The flag is true when the page is shorter than the page size of 20, meaning the
                // end is reached. A full page of 20 passes false so load-more stays active, while
                // a page of 7 passes true and the no-more footer shows.
                updateHasMore(transactions.size() < 20);
                this.transactions.addAll(transactions);
                adapter.setData(new ArrayList<>(this.transactions));
                adapter.notifyDataSetChanged();
                ky.Logger.tag("FT_TRANSACTION").debug("add %d items, total items: %d", transactions.size(), this.transactions.size());
                return true;
            } else if (this.transactions.size() > 0) {
                updateHasMore(true);
                return true;
            }
        } else if (this.transactions.size() > 0) {
            // A null list keeps the existing rows and only marks the end if more than 20 are
            // loaded.
            updateHasMore(this.transactions.size() > 20);
            return true;

        }
        return false;
    }

    /**
     * Fills the names for keys 0 to 5 and returns the map's live key set. Calling it again
     * overwrites the same six entries.
     */
    private Set<Integer> buildCategoryKeys() {
        categoryNames.put(0, getString(R.string.page_transaction__all_categories));
        categoryNames.put(1, getString(R.string.page_transaction__deposits));
        categoryNames.put(2, getString(R.string.page_transaction__withdrawals));
        categoryNames.put(3, getString(R.string.page_transaction__bets));
        categoryNames.put(4, getString(R.string.page_transaction__winnings));
        categoryNames.put(5, getString(R.string.page_transaction__refunds));
        return categoryNames.keySet();
    }

    /**
     * Builds the adapter on first use or after a category change, and attaches it to the recycler.
     * The flag is cleared first so later pages of the same category add to this adapter.
     */
    private void ensureAdapter() {
        if (adapter == null || adapterStale) {
            adapterStale = false;
            adapter = new transactionlist.TransactionAdapter(this, new ArrayList<>());
            adapter.setNoMoreDataText(getString(R.string.common_functions__no_more_records));
            adapter.setFooterMode(1);
            recyclerView.setAdapter(adapter);
        }
        // Uses the showFixStatus value from the response that triggered this call, as the group
        // decoration does. applyResponse sets it before appending.
        adapter.setShowFixStatus(showFixStatus);
    }

    /**
     * Pull-to-refresh and load-more both go through the two-second delayed methods rather than
     * fetching at once.
     */
    private void initRecyclerView() {
        recyclerView = binding.recycler;
        recyclerView.setOnRefreshListener(new PullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scheduleReload();
            }

            @Override
            public void onLoadMore() {
                scheduleLoadMore();
            }
        });
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);

        @ColorInt int groupBackgroundColor = androidx.core.content.ContextCompat.getColor(recyclerView.getContext(), R.color.background_type1_secondary);
        @ColorInt int groupForegroundColor = androidx.core.content.ContextCompat.getColor(recyclerView.getContext(), R.color.text_type1_primary);
        // Each row's header name is its createTime formatted as full month and year. Rows of the
        // same month share a name, so the decoration draws one sticky header per month.
        transactionlist.GroupItemDecoration mItemDecoration = transactionlist.GroupItemDecoration.Builder.init(new transactionlist.GroupListener() {
            @Override
            public String getGroupName(int position) {
                // the fix-status header occupies the first position
                if (showFixStatus) {
                    if (position < 1) {
                        return null;
                    } else {
                        position--;
                    }
                }
                // Positions past the loaded rows, such as the footer, get no header.
                if (position >= 0 && transactions.size() > position) {
                    return monthFormat.format(new Date(transactions.get(position).createTime));
                }
                return null;
            }
        })
                .setGroupBackground(groupBackgroundColor)
                .setGroupHeight(display.DisplayUtils.dp2px(this, 32))
                .setGroupTextColor(groupForegroundColor)
                .setGroupTextSize(display.DisplayUtils.sp2px(this, 14.0F))
                .setTextStart(display.DisplayUtils.dp2px(this, 20))
                .setSticky(true).build();
        recyclerView.addDecoration(mItemDecoration);
    }

    /**
     * The observer is tied to the activity lifecycle, and each emitted response goes to
     * applyResponse.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(TransactionViewModel.class);
        viewModel.getTransactionLive().observe(this, new Observer<BaseResponse<SportBet>>() {
            @Override
            public void onChanged(BaseResponse<SportBet> bankBetBaseResponse) {
                applyResponse(bankBetBaseResponse);
            }
        });
    }

    /**
     * Waits two seconds, then asks for the next page from lastId. Nothing is fetched when no rows
     * are loaded or the activity is finishing.
     */
    private void scheduleLoadMore() {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (transactions.size() != 0) {
                            pullData(false);
                        }
                    }
                },
                2000);
    }

    /**
     * Waits two seconds, then refetches from the first page. resetList makes appendTransactions
     * clear the old rows only when the new page arrives.
     */
    private void scheduleReload() {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        resetList = true;
                        lastId = null;
                        pullData(false);
                    }
                },
                2000);
    }

    /**
     * Must run before initRecyclerView because it sets monthFormat, which the header listener
     * uses.
     */
    private void init() {
        if (initialType == -1) {
            type = 0;
        } else {
            type = initialType;
        }
        monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

        binding.goback.setOnClickListener(this);

        fixStatusView = binding.manualHint;
        binding.manualHintBtn.setOnClickListener(this);

        TextView fullname = binding.nameText;
        fullname.setText(com.elnetia.android.auth.AccountHelper.getInstance().getDisplayName());
        // The account icon is shown only for a positive resource id, sized 24dp square to the left
        // of the name.
        if (com.elnetia.android.auth.AccountHelper.getInstance().getIconResId() > 0) {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(com.elnetia.android.App.getInstance(), com.elnetia.android.auth.AccountHelper.getInstance().getIconResId());
            drawable.setBounds(0, 0, display.DisplayUtils.dp2px(this, 24), display.DisplayUtils.dp2px(this, 24));
            fullname.setCompoundDrawables(drawable, null, null, null);
        }

        titleView = binding.title;
        // Shows the up arrow while the title is activated (menu open) and the down arrow
        // otherwise; the popup's dismiss listener resets activation.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_activated}, DrawableUtils.getTintedDrawable(this,
                R.drawable.spr_ic_arrow_drop_up_black_24dp, 0xFFFFFFFF));
        drawable.addState(StateSet.WILD_CARD, DrawableUtils.getTintedDrawable(this,
                R.drawable.spr_ic_arrow_drop_down_black_24dp, 0xFFFFFFFF));
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        titleView.setOnClickListener(this);

        loadingView = binding.loading;
        // Tapping the loading view, for example on its error screen, retries the first page with
        // the spinner.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pullData(true);
            }
        });

        categoryKeys = buildCategoryKeys();
        // For type 0 the title keeps the text from the layout; other types show their category
        // name.
        if (type != 0) {
            titleView.setText(categoryNames.get(type));
        }
    }

    /**
     * Handles every response from the view model and always ends by stopping the recycler's
     * refresh and load-more indicators.
     */
    private void applyResponse(BaseResponse<SportBet> response) {
        if (isFinishing()) {
            return;
        }
        loadingView.hide();
        if (response != null && response.hasData()) {
            // Must be set before appendTransactions because ensureAdapter passes it to the
            // adapter, and the header listener reads it too.
            showFixStatus = response.data.showFixStatus;
            if (appendTransactions(response.data.statements)) {
                loadingView.hide();
            } else {
                showEmptyState();
            }
        } else {
            // On a failed response, an empty list shows the error screen; otherwise the loaded
            // rows stay and a no-connection toast appears.
            if (transactions.isEmpty()) {
                loadingView.showError();
            } else {
                loadingView.hide();
                ToastUtils.show(R.string.common_feedback__no_internet_connection_try_again, Toast.LENGTH_SHORT);
            }
        }
        recyclerView.refreshComplete();
    }

    /**
     * Page size 20 matches the threshold in appendTransactions. The full-screen spinner shows only
     * for a first load that the view model accepts, since refresh and load-more have their own
     * indicators.
     */
    private void pullData(boolean isInit) {
        ky.Logger.tag("FT_TRANSACTION").debug("pull data, mType: %s, mLastId: %s", type, lastId);
        if (viewModel.fetchTransactions(type, lastId, 20, true) && isInit) {
            loadingView.showLoading();
        }
    }

    /**
     * Reads each menu item's key from its tag, puts a check on the item matching type and clears
     * the others. Key 0 titles the screen with the general transactions string instead of the
     * all-categories name.
     */
    private void updateMenuChecks() {
        Drawable check = DrawableUtils.getTintedDrawable(this,
                R.drawable.spr_ic_check_black_24dp,
                androidx.core.content.ContextCompat.getColor(titleView.getContext(), R.color.brand_secondary));
        for (View menuItem : menuItems) {
            int key = (int) menuItem.getTag();
            if (key == type) {
                if (type == 0) {
                    titleView.setText(getString(R.string.page_transaction__transactions));
                } else {
                    titleView.setText(categoryNames.get(type));
                }
                ((TextView) menuItem).setCompoundDrawablesWithIntrinsicBounds(null, null, check, null);
            } else {
                ((TextView) menuItem).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * The manual hint is shown above the empty screen only when the last response asked for the
     * fix status.
     */
    private void showEmptyState() {
        if (showFixStatus) {
            fixStatusView.setVisibility(View.VISIBLE);
        } else {
            fixStatusView.setVisibility(View.GONE);
        }
        loadingView.showEmpty(R.string.common_feedback__no_records_found);
        @ColorInt int color = androidx.core.content.ContextCompat.getColor(loadingView.getContext(), R.color.background_disable_type1_primary);
        Drawable drawable = DrawableUtils.getTintedDrawable(loadingView.getContext(), R.drawable.icon_nodata, color);
        loadingView.setEmptyImage(drawable);

    }

    /**
     * The popup is built once and reused; later calls only show it again. Items, tags and checks
     * are made from categoryNames in key order.
     */
    private void showCategoryMenu() {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(titleView);
            return;
        }
        LinearLayoutCompat layout = new LinearLayoutCompat(this);
        layout.setOrientation(LinearLayoutCompat.VERTICAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        menuItems = new ArrayList<>();

        int key;
        Iterator<Integer> iterator = categoryNames.keySet().iterator();
        int categorySize = categoryKeys.size();
        while (iterator.hasNext()) {
            key = iterator.next();
            View item = getLayoutInflater().inflate(R.layout.spr_transaction_menu_item, layout, false);
            menuItems.add(item);
            item.setTag(key);
            item.setOnClickListener(this);
            if (key == type) {
                // At this point menuItems holds only the items added so far, which is enough to
                // set the title and check this item.
                updateMenuChecks();
            }
            // Key 5 is the last entry, so it gets a 20dp bottom padding in place of the layout's
            // own.
            if (categorySize > 1 && key == 5) {
                // extra bottom padding for the last menu entry
                item.setPadding(display.DisplayUtils.dp2px(this, 36), display.DisplayUtils.dp2px(this, 6), display.DisplayUtils.dp2px(this, 21), display.DisplayUtils.dp2px(this, 20));
            }
            ((TextView) item.findViewById(R.id.item)).setText(categoryNames.get(key));
            layout.addView(item);
        }
        // Any touch on the menu background closes the popup; returning false leaves the event
        // unconsumed.
        layout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        // The popup fills the screen and is focusable, with a semi-transparent black background
        // dimming the list behind the menu.
        popupWindow = new popup.SafePopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleView.setActivated(false);
            }
        });
        popupWindow.showAsDropDown(titleView);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * The argument is true when no more data exists, despite the name; the log prints its
     * negation. The footer is only turned on here, never off.
     */
    private void updateHasMore(boolean hasMore) {
        ky.Logger.tag("FT_TRANSACTION").verbose("has more data: %b", !hasMore);
        adapter.setNoMoreData(hasMore);
        if (hasMore) {
            adapter.setShowFooter(true);
        }
    }

    /**
     * Request code 1 is the manual screen started from the hint button. On success it retries
     * through the loading view if that is showing, or else pulls to refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.callOnClick();
            } else {
                recyclerView.autoRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.manual_hint_btn) {
            Intent intent = new Intent(this, ManualActivity.class);
            startActivityForResult(intent, 1);
        } else if (id == R.id.item) {
            // Only a different category resets the screen: stale adapter, cleared rows, null
            // cursor, updated checks, reset recycler, then a fresh first load. The popup closes
            // either way.
            int key = (int) v.getTag();
            if (type != key) {
                type = key;

                adapterStale = true;
                transactions.clear();

                lastId = null;
                updateMenuChecks();
                recyclerView.reset();
                pullData(true);

                fixStatusView.setVisibility(View.GONE);
            }
            popupWindow.dismiss();
        } else if (id == R.id.title) {
            titleView.setActivated(true);
            showCategoryMenu();
        } else if (id == R.id.goback) {
            onBackPressed();
        }
    }

    /**
     * pullData comes last because it needs viewModel, and its response uses loadingView and
     * recyclerView set up just before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            initialType = intent.getIntExtra("parameter", -1);
        }
        init();
        initViewModel();
        initRecyclerView();
        pullData(true);
    }

    /**
     * FLAG_SECURE is set while paused so the window content is hidden from screenshots and the
     * recent-apps preview, then cleared in onResume. A pending KYC reminder call is also cancelled
     * and dropped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        if (kycReminderCall != null) {
            kycReminderCall.cancel();
            kycReminderCall = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }

}
