// Stand-in for Google Maps' SupportMapFragment: an empty view whose map calls back the map-ready callbacks.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

    /** Like the real map, calls back on the main thread after the caller returns when the map exists, else once its view is made. */
    public void getMapAsync(w0.h_2 callback) {
        if (map != null) {
            final y.a_2 ready = map;
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        } else {
            pending.add(callback);
        }
    }
}
