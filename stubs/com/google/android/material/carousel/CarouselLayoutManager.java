// Stand-in for Material's carousel layout manager (newer than the served material 1.0.0).
package com.google.android.material.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager(android.content.Context context) {
        super(context);
    }

    public void v0() {
        requestLayout();
    }
}
