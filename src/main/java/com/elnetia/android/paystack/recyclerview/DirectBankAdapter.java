package com.elnetia.android.paystack.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renvato.app.android.R;

import java.util.List;

/**
 * Two-level expandable bank list: headers hold info titles, titles hold info rows. At most one
 * header and one title stay open at a time.
 */
public class DirectBankAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * -1 means nothing at that level is expanded; see isThisLevelExpanded.
     */
    private int lastBankItemHeaderClickedPosition = -1;
    private int lastBankItemTitleClickedPosition = -1;
    private int lastBankHeaderExpandedItemCount = 0;
    private int lastBankInfoTitleExpandedItemCount = 0;

    public DirectBankAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(R.layout.item_direct_bank_header, R.layout.item_direct_bank_header);
        addItemType(R.layout.item_direct_bank_info_title, R.layout.item_direct_bank_info_title);
        addItemType(R.layout.item_direct_bank_info, R.layout.item_direct_bank_info);

        setOnItemClickListener();
    }

    /**
     * Closes the open info title first and shifts position by the rows it hid, so the caller keeps
     * pointing at the same item.
     */
    private int collapseExpandedBankInfoTitle(int position) {
        if (isThisLevelExpanded(lastBankItemTitleClickedPosition)) {
            position = getNewPositionAfterCollapse(position, lastBankItemTitleClickedPosition, lastBankInfoTitleExpandedItemCount);
            collapse(lastBankItemTitleClickedPosition + getHeaderLayoutCount());
        }
        return position;
    }

    /**
     * Closes the open title and then its header. The header's own position is shifted too when the
     * title sat above it.
     */
    private int collapseExpandedBankInfoTitleAndExpandedBankHeader(int position) {
        if (isThisLevelExpanded(lastBankItemTitleClickedPosition)) {
            position = getNewPositionAfterCollapse(position, lastBankItemTitleClickedPosition, lastBankInfoTitleExpandedItemCount);
            lastBankItemHeaderClickedPosition = getNewPositionAfterCollapse(
                    lastBankItemHeaderClickedPosition, lastBankItemTitleClickedPosition, lastBankInfoTitleExpandedItemCount);
            collapse(lastBankItemTitleClickedPosition + getHeaderLayoutCount());
            // Clears the title state so a later click does not collapse the same title twice.
            lastBankItemTitleClickedPosition = -1;
        }

        // Example: header at 2 with 3 children open, click at 7 gives 7 - 3 = 4.
        position = getNewPositionAfterCollapse(position, lastBankItemHeaderClickedPosition, lastBankHeaderExpandedItemCount);
        collapse(lastBankItemHeaderClickedPosition + getHeaderLayoutCount());
        lastBankItemHeaderClickedPosition = -1;
        return position;
    }

    private void setOnItemClickListener() {
        OnItemClickListener onItemClickListener = new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Only expandable rows (headers and titles) react to clicks; info rows are
                // ignored.
                MultiItemEntity data = getItem(pos);
                if (!(data instanceof AbstractExpandableItem)) {
                    return;
                }
                AbstractExpandableItem item = (AbstractExpandableItem) data;

                // current item expanded status is true
                if (item.isExpanded()) {

                    if (data instanceof BankInfoTitleItem) {
                        // no need to find in current pay region expanded item
                        // collapse BankInfoTitle item directly
                        lastBankItemTitleClickedPosition = -1;

                    } else if (data instanceof BankHeaderItem) {
                        // if current item type is BankHeaderItem,
                        // then find the last expanded items in current pay region

                        // if last BankInfoTitle expanded, then collapse the BankInfoTitle
                        pos = collapseExpandedBankInfoTitle(pos);
                        // also collapse the bank header item
                        lastBankItemTitleClickedPosition = -1;
                        // Both levels are reset, since closing a header also hides its title.
                        lastBankItemHeaderClickedPosition = -1;
                    }

                    // Header layouts are added because expand and collapse take adapter positions,
                    // while pos counts data items.
                    collapse(pos + getHeaderLayoutCount());

                    return;
                }

                // current item expanded status is false

                // if current item type is BankInfoTitleItem,
                if (data instanceof BankInfoTitleItem) {
                    // all items should be collapsed on current pay region
                    if (isThisLevelExpanded(lastBankItemTitleClickedPosition)) {
                        // calculate current item position after collapsed animation
                        pos = getNewPositionAfterCollapse(pos, lastBankItemTitleClickedPosition, lastBankInfoTitleExpandedItemCount);

                        // Collapsing a title above the clicked one moves the clicked one up; pos
                        // was adjusted just before for that reason.
                        collapse(lastBankItemTitleClickedPosition + getHeaderLayoutCount());
                    }
                }
                // if current item type is BankHeaderItem,
                else if (data instanceof BankHeaderItem) {

                    // find the last expanded items in current pay region
                    if (isThisLevelExpanded(lastBankItemHeaderClickedPosition)) {
                        // Opening another header closes the previous header and any title open
                        // under it.
                        pos = collapseExpandedBankInfoTitleAndExpandedBankHeader(pos);
                    }
                }

                // The returned count is stored so later collapses can shift positions by that many
                // rows.
                int expandedCount = expand(pos + getHeaderLayoutCount());
                if (data instanceof BankHeaderItem) {
                    // Stores pos as recomputed after collapsing, not the position originally
                    // clicked.
                    lastBankItemHeaderClickedPosition = pos;
                    lastBankHeaderExpandedItemCount = expandedCount;
                } else if (data instanceof BankInfoTitleItem) {
                    lastBankItemTitleClickedPosition = pos;
                    lastBankInfoTitleExpandedItemCount = expandedCount;
                }

            }

        };
        setOnItemClickListener(onItemClickListener);
    }

    /**
     * Find new position of a item collapse on same pay region
     *
     * @param pos position at collapse
     * @param expandedPos the expanded pos
     * @param expandedItemCount the expanded view count
     * @return  new position of the item after collapse.
     */
    private int getNewPositionAfterCollapse(int pos, int expandedPos, int expandedItemCount) {
        // if position before lastExpanded position, then it stays the same
        return pos > expandedPos ? (pos - expandedItemCount) : pos;
    }

    /**
     * Current pay region have expanded item when position is not -1
     *
     * @param position the expanded position
     * @return if the pay region have expanded item
     */
    private boolean isThisLevelExpanded(int position) {
        // -1 is the only "nothing expanded" marker.
        return position != -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        View itemView = baseViewHolder.itemView;
        int type = multiItemEntity.getItemType();
        if (type == R.layout.item_direct_bank_header) {
            // The holder is cached on the item view's tag so the view lookups run once per view.
            DirectBankHeaderViewHolder holder = (DirectBankHeaderViewHolder) itemView.getTag();
            if (holder == null) {
                holder = new DirectBankHeaderViewHolder(itemView);
                itemView.setTag(holder);
            }
            holder.setData(multiItemEntity);
        } else if (type == R.layout.item_direct_bank_info_title) {
            DirectBankInfoTitleViewHolder holder = (DirectBankInfoTitleViewHolder) itemView.getTag();
            if (holder == null) {
                holder = new DirectBankInfoTitleViewHolder(itemView);
                itemView.setTag(holder);
            }
            holder.setData(multiItemEntity);
        } else if (type == R.layout.item_direct_bank_info) {
            DirectBankInfoViewHolder holder = (DirectBankInfoViewHolder) itemView.getTag();
            if (holder == null) {
                holder = new DirectBankInfoViewHolder(itemView);
                itemView.setTag(holder);
            }
            holder.setData(multiItemEntity);
        }
    }
}
