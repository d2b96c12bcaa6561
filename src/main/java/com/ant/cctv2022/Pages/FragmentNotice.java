/*
 * Shows a static notice screen: the inflated view is made clickable so touches stop at it, and
 * handleBackPressed always returns true.
 */
package com.ant.cctv2022.Pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.cctv2022.R;

import app.ui.BackHandlingFragment;

public class FragmentNotice extends BackHandlingFragment {
	public FragmentNotice() {}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {}
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notice, container, false);
		view.setClickable(true);
		return view;
	}
	@Override
	public final boolean handleBackPressed() {
		return true;
	}

}
