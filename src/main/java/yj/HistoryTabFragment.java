/*
 * Lists the user's jackpot orders of one status and opens an order's ticket details when it is
 * tapped. newInstance stores the status in the fragment's arguments. onCreateView builds the list
 * and an inline adapter over the orders field, and onResume calls loadOrders. The Retrofit
 * callback in loadOrders refills that list, notifies the adapter, and moves the LoadingView
 * between loading, error with retry, empty and hidden. The orders list, adapter and loadingView
 * are shared by these steps, so loadOrders needs onCreateView to have run first.
 */
package yj;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.jackpot.activities.RSportsBetTicketDetailsActivity;
import com.elnetia.plugin.jackpot.data.Order;
import com.elnetia.plugin.jackpot.data.OrderList;
import com.elnetia.plugin.yyg.widget.LoadingView;
import com.renvato.app.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import api.ApiServiceProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tab of the jackpot bet history: the user's orders of one status (10 all, 1 settled, 0 unsettled); an order
 * opens its ticket details.
 */
public class HistoryTabFragment extends HistoryTabBase {
    private static final String KEY_STATUS = "status";
    /**
     * The adapter reads this list directly. Each successful load replaces its contents, and a
     * failed load leaves it unchanged.
     */
    private final List<Order> orders = new ArrayList<>();
    /**
     * Locale.US keeps the digits and field layout fixed whatever the device language. For example,
     * createTime 0 in a UTC time zone formats as 01/01/1970 00:00.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
    private LoadingView loadingView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * The status goes into the arguments rather than a field so that it survives the fragment
     * being recreated; loadOrders reads it back with requireArguments.
     */
    public static HistoryTabFragment newInstance(int status) {
        HistoryTabFragment fragment = new HistoryTabFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jap_fragment_history_tab, container, false);
        loadingView = view.findViewById(R.id.loading);
        // Tapping the loading view starts the load again; this is how the error state's retry
        // reaches loadOrders.
        loadingView.setOnClickListener(v -> loadOrders());
        RecyclerView list = view.findViewById(R.id.order_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.jap_item_order, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // winningStatus 1 shows won, 2 shows lost, and any other value shows running; for
                // example, 0 gives running.
                Order order = orders.get(position);
                ((TextView) holder.itemView.findViewById(R.id.order_id)).setText(order.shortId);
                ((TextView) holder.itemView.findViewById(R.id.order_time)).setText(dateFormat.format(new Date(order.createTime)));
                ((TextView) holder.itemView.findViewById(R.id.order_status)).setText(order.winningStatus == 1
                        ? R.string.jackpot__won : order.winningStatus == 2 ? R.string.jackpot__lost : R.string.jackpot__running);
                // Each bind sets a new listener that captures this row's order, so a recycled row
                // view opens the order it currently shows.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), RSportsBetTicketDetailsActivity.class);
                    // The order is passed under the extra key_order; this putExtra overload
                    // requires Order to be Parcelable or Serializable.
                    intent.putExtra("key_order", order);
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return orders.size();
            }
        };
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A ticket deleted on its details screen leaves the list, so the tab loads each time it shows.
        loadOrders();
    }

    private void loadOrders() {
        // The loading indicator appears only while the list is empty, so reloads from onResume
        // keep the current rows on screen while they wait.
        if (orders.isEmpty()) loadingView.showLoading();
        ApiServiceProvider.INSTANCE.jackpotService().getOrders(requireArguments().getInt(KEY_STATUS))
                .enqueue(new Callback<BaseResponse<OrderList>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<OrderList>> call, @NonNull Response<BaseResponse<OrderList>> response) {
                        // The response can arrive after the fragment has been removed; without
                        // this check, getString and the views would be used on a detached
                        // fragment.
                        if (!isAdded()) return;
                        BaseResponse<OrderList> body = response.body();
                        // A failed HTTP status, a missing body, or a body without data each show
                        // the retry state and leave the current orders as they are.
                        if (!response.isSuccessful() || body == null || !body.hasData()) {
                            loadingView.showErrorWithRetry();
                            return;
                        }
                        // The list is cleared and refilled in place because the adapter reads this
                        // same list object; notifyDataSetChanged then redraws every row.
                        orders.clear();
                        orders.addAll(body.data.entityList);
                        adapter.notifyDataSetChanged();
                        // An empty result shows the no-tickets message instead of a blank list.
                        if (orders.isEmpty()) {
                            loadingView.showEmpty(getString(R.string.jackpot__no_tickets));
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<OrderList>> call, @NonNull Throwable t) {
                        if (isAdded()) loadingView.showErrorWithRetry();
                    }
                });
    }
}
