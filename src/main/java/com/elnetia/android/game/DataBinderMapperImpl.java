/*
 * Maps data binding layouts and binding ids for this module, and chains to two dependency mappers
 * through collectDependencies. Both layout lookup tables are empty. As a result, getLayoutId
 * returns 0 for every tag, and both getDataBinder overloads return null at their first check.
 * Binding objects for views therefore come only from the dependency mappers. Binding ids 0 to 12
 * resolve to names through BrIdMap.
 */
package com.elnetia.android.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get(layoutId) yields its default 0 for every id.
     */
    private static final SparseIntArray viewTagIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> deps = new ArrayList<>(2);
        deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        deps.add(new com.velravio.sglibrary.DataBinderMapperImpl());
        return deps;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0 to 12 are absent from the SparseArray, so get returns null; for example 5
        // gives "data" and 13 gives null.
        return BrIdMap.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With viewTagIds empty, this check returns null for every layoutId.
        if (viewTagIds.get(layoutId) <= 0) return null;
        if (view.getTag() == null) throw new RuntimeException("view must have a tag");
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) return 0;
        Integer id = LayoutIdMap.layoutIds.get(tag);
        // A missing key yields 0 instead of unboxing null into a NullPointerException.
        return id == null ? 0 : id;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read, so a null or empty array returns null instead of
        // throwing.
        if (views == null || views.length == 0) return null;
        if (viewTagIds.get(layoutId) <= 0) return null;
        if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        return null;
    }

    private static class BrIdMap {
        static final SparseArray<String> brNames = new SparseArray<>(13);
        static {
            brNames.put(0, "_all");
            brNames.put(1, "coeff");
            brNames.put(2, "color");
            brNames.put(3, "colour");
            brNames.put(4, "colourBg");
            brNames.put(5, "data");
            brNames.put(6, "errorData");
            brNames.put(7, "isGiftUsed");
            brNames.put(8, "maxAmount");
            brNames.put(9, "minAmount");
            brNames.put(10, "numberText");
            brNames.put(11, "payout");
            brNames.put(12, "toastData");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
