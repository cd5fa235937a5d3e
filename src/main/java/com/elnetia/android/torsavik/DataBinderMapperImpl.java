/*
 * Data binding mapper for this module, with no layouts and only the default binding id. Everything
 * else is deferred to the base adapters mapper returned by collectDependencies. Both layout tables
 * are empty. As a result, getLayoutId returns 0 for every tag, and each getDataBinder overload
 * returns null at its first check.
 */
package com.elnetia.android.torsavik;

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
    private static final SparseIntArray viewTagIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> deps = new ArrayList<>(1);
        deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return deps;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 maps to a name, "_all"; any other id returns null.
        return BrIdMap.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An empty viewTagIds makes get return 0 for every layoutId, so the method returns here.
        if (viewTagIds.get(layoutId) <= 0) return null;
        if (view.getTag() == null) throw new RuntimeException("view must have a tag");
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) return 0;
        Integer id = LayoutIdMap.layoutIds.get(tag);
        // A missing key yields 0 instead of unboxing null.
        return id == null ? 0 : id;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read, so null or empty input returns null instead of
        // throwing.
        if (views == null || views.length == 0) return null;
        if (viewTagIds.get(layoutId) <= 0) return null;
        if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        return null;
    }

    private static class BrIdMap {
        static final SparseArray<String> brNames = new SparseArray<>(1);
        static {
            brNames.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
