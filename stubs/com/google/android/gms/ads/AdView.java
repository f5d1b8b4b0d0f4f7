// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It is an empty
// View that a layout can hold; no ad is ever loaded into it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// No ad service: nothing is loaded.
	}
}
