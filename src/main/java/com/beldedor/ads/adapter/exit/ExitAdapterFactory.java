package com.beldedor.ads.adapter.exit;

import android.content.Context;

import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.adapter.network.AdapterFactory;

/**
 * No network serves exit ads in this build, so every type gives null.
 */
public class ExitAdapterFactory extends AdapterFactory {

	@Override
	public AdAdapter createAdapter(Context context, String type) {
		// Callers get null for any type and must handle a missing adapter.
		return null;
	}
}
