/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/** Keeps the events it gets, in order, in memory. */
public class HiAnalyticsInstance {
	public final List<Pair<String, Bundle>> m_events = new ArrayList<Pair<String, Bundle>>();

	public void onEvent(String eventId, Bundle params) {
		m_events.add(new Pair<String, Bundle>(eventId, params));
	}
}
