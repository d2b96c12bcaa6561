// Stand-in for Google Maps' SupportMapFragment: an empty view whose map calls back the map-ready callbacks.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<w0.h_2> pending = new ArrayList<>();
    private y.a_2 map = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new y.a_2(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<w0.h_2> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (w0.h_2 callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    /** Calls back at once when the map exists, else once its view is made. */
    public void getMapAsync(w0.h_2 callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            pending.add(callback);
        }
    }
}
