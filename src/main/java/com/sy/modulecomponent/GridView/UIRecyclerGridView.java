/*
 * Wraps a UIRecyclerView in an inflated layout and sets it up as a grid. A GridLayoutManager and a
 * SpacingItemDecoration go on its inner recycler view, and then a CellAdapter built
 * around a GridCallback for this view is attached.
 */
package com.sy.modulecomponent.GridView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ant.cctv2022.R;
import com.sy.modulecomponent.ListView.UIRecyclerView;

import styleable.Styleable;

import decoration.SpacingItemDecoration;

import bridge.GridCallback;

import adapter.CellAdapter;

public class UIRecyclerGridView<T> extends ConstraintLayout {
    public static final int INITIAL_VALUE = 0;
    public UIRecyclerView gridView;
    public SpacingItemDecoration spacingDecoration;

    public UIRecyclerGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.UIRecyclerGridView);
        a.recycle();
        inflate(getContext(), R.layout.ui_recycler_gridview, this);

        this.gridView = findViewById(R.id.id_gridView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The layout manager and decoration go on the view returned by getRecyclerView, while the
        // adapter step below reaches the recyclerView field directly.
        this.gridView.getRecyclerView().setLayoutManager(gridLayoutManager);

        this.spacingDecoration = new SpacingItemDecoration(0, 0, 2);
        this.gridView.getRecyclerView().addItemDecoration(this.spacingDecoration);

        // Attach the grid's adapter to the inner recycler view
        UIRecyclerView listView = this.gridView;
        GridCallback gridCallback = new GridCallback(7, this);
        // The adapter is stored in the wrapper's adapter field and also set on the recycler view,
        // so both hold the same instance.
        CellAdapter adapter = listView.adapter = new CellAdapter(listView, gridCallback);
        listView.recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the inflated wrapper itself, typed by the caller's T.
     */
    public UIRecyclerView<T> getGridView() {
        return this.gridView;
    }
}
