/*
 * Shows goods rounds fetched from the participation API, one row per item with its picture, round
 * number and either a stock bar or a status text; tapping a row opens DetailActivity for that
 * round. onCreateView builds the list and an adapter over the shared goods list, onResume starts a
 * fetch, and the callback replaces the list and switches the loading view between loading, empty,
 * error and hidden. Each new load cancels the previous call, and onDestroyView cancels the last
 * one.
 */
package bingo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.yyg.activities.DetailActivity;
import com.elnetia.plugin.yyg.data.Goods;
import com.elnetia.plugin.yyg.data.GoodsData;
import com.elnetia.plugin.yyg.widget.LoadingView;
import com.renvato.app.android.R;

import java.util.ArrayList;
import java.util.List;

import di.AppRouter;
import di.Navigator;
import network.ServiceLocator;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The raffle rounds' page: the goods on sale, each with its current round (stock or status); a goods item opens
 * the detail of its round.
 */
public class BingoFragment extends Fragment {
    /**
     * The adapter's data; replaced whole by each successful response, and its emptiness decides
     * whether the loading view covers the list.
     */
    private final List<Goods> goods = new ArrayList<>();
    private LoadingView loadingView;
    private RecyclerView.Adapter<GoodsHolder> adapter;
    /**
     * The request in flight, kept so a newer load or onDestroyView can cancel it.
     */
    private Call<BaseResponse<GoodsData>> goodsCall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yyg_fragment_bingo, container, false);
        loadingView = view.findViewById(R.id.loading);
        // Tapping the loading view fetches again, which the error state with retry relies on.
        loadingView.setOnClickListener(v -> loadGoods());
        RecyclerView list = view.findViewById(R.id.goods_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<GoodsHolder>() {
            @NonNull
            @Override
            public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yyg_item_goods, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
                holder.bind(goods.get(position));
            }

            @Override
            public int getItemCount() {
                return goods.size();
            }
        };
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stock changes while the page is away (purchases), so it is loaded each time it shows.
        loadGoods();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (goodsCall != null) goodsCall.cancel();
    }

    private void loadGoods() {
        if (goodsCall != null) goodsCall.cancel();
        // The loading view covers the list only while there is nothing to show; a refresh over
        // rows already shown keeps them visible.
        if (goods.isEmpty()) loadingView.showLoading();
        goodsCall = ServiceLocator.Companion.getParticipationApi().getGoodsList();
        goodsCall.enqueue(new Callback<BaseResponse<GoodsData>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<GoodsData>> call, @NonNull Response<BaseResponse<GoodsData>> response) {
                // Drops answers to cancelled calls and those arriving after the fragment has left
                // its activity, since getString and the views need it attached.
                if (call.isCanceled() || !isAdded()) return;
                BaseResponse<GoodsData> body = response.body();
                // A non-2xx reply, an empty body or a body without data are all handled as a
                // failure.
                if (!response.isSuccessful() || body == null || !body.hasData()) {
                    showError();
                    return;
                }
                goods.clear();
                goods.addAll(body.data.entityList);
                adapter.notifyDataSetChanged();
                // An empty list from the server shows the empty state rather than the error state.
                if (goods.isEmpty()) {
                    loadingView.showEmpty(null);
                } else {
                    loadingView.hide();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<GoodsData>> call, @NonNull Throwable t) {
                if (call.isCanceled() || !isAdded()) return;
                showError();
            }
        });
    }

    private void showError() {
        // Errors surface only when no rows are shown; after an earlier success the old rows stay
        // and the failure passes silently.
        if (goods.isEmpty()) loadingView.showErrorWithRetry();
    }

    private class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView round;
        final ProgressBar progress;
        final TextView stock;

        GoodsHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.goods_pic);
            round = view.findViewById(R.id.goods_round);
            progress = view.findViewById(R.id.goods_progress);
            stock = view.findViewById(R.id.goods_stock);
        }

        void bind(Goods item) {
            AppRouter.imageLoader().loadImageInto(item.picUrl, picture);
            round.setText(getString(R.string.jackpot__round_no_dot) + item.roundNo);
            if (item.status == Goods.StatusFlag.MOST_POPULAR && item.stock != null) {
                progress.setVisibility(View.VISIBLE);
                // The bar fills by what is sold: with amount 100 and leftAmount 30, the max is
                // 100, the progress is 70 and the text reports 30 remaining.
                progress.setMax(item.stock.amount);
                progress.setProgress((int) (item.stock.amount - item.stock.leftAmount));
                stock.setText(getString(R.string.sporty_bingo__remaining, String.valueOf(item.stock.leftAmount)));
            } else {
                progress.setVisibility(View.GONE);
                // Every case but PUBLISHING gets the published text here, including MOST_POPULAR
                // without stock data.
                stock.setText(item.status == Goods.StatusFlag.PUBLISHING
                        ? R.string.sporty_bingo__publishing : R.string.sporty_bingo__published);
            }
            // A new listener is set at each bind, so a recycled row opens the item it now shows,
            // passing its goods id, round id and status as extras.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), DetailActivity.class);
                intent.putExtra("goods_id", item.goodsId);
                intent.putExtra("product_round", item.roundId);
                intent.putExtra("detail_status", item.status);
                Navigator.startActivity(v.getContext(), intent);
            });
        }
    }
}
