// Stand-in for Google Analytics (Play services analytics) HitBuilders, used because the real SDK
// is not available here. Plain: sends nothing. The builders do build the hit's parameter map that
// the caller passes to Tracker.send.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
	private HitBuilders() {}

	/** An event hit: category, action, and optionally label and value. */
	public static class EventBuilder {
		private final Map<String, String> map = new HashMap<>();

		public EventBuilder() { map.put("hitType", "event"); }

		public EventBuilder setCategory(String category) { map.put("category", category); return this; }
		public EventBuilder setAction(String action) { map.put("action", action); return this; }
		public EventBuilder setLabel(String label) { map.put("label", label); return this; }
		public EventBuilder setValue(long value) { map.put("value", Long.toString(value)); return this; }

		public Map<String, String> build() { return new HashMap<>(map); }
	}

	/** A screen view hit. */
	public static class AppViewBuilder {
		public Map<String, String> build() {
			Map<String, String> map = new HashMap<>();
			map.put("hitType", "screenview");
			return map;
		}
	}
}
