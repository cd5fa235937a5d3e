/*
 * Lays out a thirteen-key numeric keypad in a seven-column grid backed by KeyboardAdapter, and
 * shows or hides it through its own visibility. Key labels are built in a fixed order that
 * EditTextWithKeyBoard reads by position, so reordering them changes what each position does
 * there. The grid spans position 12 over two columns, and the divider decoration treats positions
 * 6 and 12 as row ends. The click listener is passed straight to the adapter, so it can only be
 * set after the constructor has built the adapter.
 */
package com.elnetia.plugin.yyg.virtualkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvato.app.android.R;

import java.util.ArrayList;
import java.util.List;

import decoration.BaseItemDecoration;
import decoration.DividerBuilder;
import decoration.DividerSpec;
import com.velravio.aldaza.virtualkeyboard.KeyboardAdapter;

import ky.Logger;

public class KeyboardView extends RelativeLayout {
    private Context context;
    private List<String> datas;
    private RecyclerView recyclerView;
    private KeyboardAdapter adapter;
    private class DividerItemDecoration extends BaseItemDecoration {
        private DividerItemDecoration(Context context) {
            super(context);
        }

        @Override
        public DividerSpec getDivider(int itemPosition) {
            DividerSpec divider = null;
            // keys at the end of a row get no right-side line
            if (itemPosition == 6 || itemPosition == 12) {
                divider = new DividerBuilder()
                        .setBottomSideLine(true,
                                Color.parseColor("#26eaecef"),
                                1,
                                0,
                                0)
                        .create();
            } else {
                divider = new DividerBuilder()
                        .setRightSideLine(true,
                                Color.parseColor("#26eaecef"),
                                1,
                                0,
                                0)
                        .setBottomSideLine(true,
                                Color.parseColor("#26eaecef"),
                                1,
                                0,
                                0)
                        .create();
            }
            return divider;
        }
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.sg_spr_layout_key_board, this);
        recyclerView = findViewById(R.id.recycler_view);
        initDatas();
        initRecyclerView();
    }

    private void initDatas() {
        datas = new ArrayList<>();
        // The loop yields "1" to "5" at positions 0 to 4, an empty label at 5, "clear" at 6, "6"
        // to "9" at 7 to 10, "0" at 11 and "Done" at 12.
        for (int i = 0; i < 13; i++) {
            if (i < 5) {
                datas.add(String.valueOf(i + 1));
            } else if (i == 5) {
                datas.add("");
            } else if (i == 6) {
                datas.add("clear");
            } else if (i < 11) {
                datas.add(String.valueOf(i - 1));
            } else if (i == 11) {
                datas.add(String.valueOf(0));
            } else {
                datas.add("Done");
            }
        }
    }

    private void initRecyclerView() {
        // Row one holds positions 0 to 6 at one span each. Row two holds positions 7 to 11 plus
        // Done at two spans, which is 5 + 2 = 7 columns, so both rows are full.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == 12) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KeyboardAdapter(getContext(), datas, false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
    }

    public void hide() {
        // Acts only when visible, so repeated calls leave the view unchanged.
        if(this.isKeyboardVisible()) {
            KeyboardView.this.setVisibility(GONE);
            Logger.tag("****").debug("Gone");
        }
    }

    public boolean isKeyboardVisible() {
        return this.getVisibility() == VISIBLE;
    }

    public void show() {
        // Sets VISIBLE whatever the current state.
        KeyboardView.this.setVisibility(VISIBLE);
    }

    public void setOnKeyBoardClickListener(KeyboardAdapter.OnKeyboardClickListener listener) {
        adapter.setOnKeyboardClickListener(listener);
    }

    public List<String> getDatas() {
        // Returns the field itself rather than a copy, so callers see the same list the keypad was
        // built from.
        return datas;
    }
}
