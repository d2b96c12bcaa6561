/*
 * A frame around one RecyclerView; the items it shows are kept in items and bound by adapter.
 */
package com.sy.modulecomponent.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.CellAdapter;

public class UIRecyclerView<T> extends FrameLayout {
    public final RecyclerView recyclerView;
    public final List<T> items = new ArrayList<>();
    public CellAdapter adapter;

    public UIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
