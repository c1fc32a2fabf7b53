package com.cynovia.common.model.home;

import android.os.Looper;

import com.telnono.mgcommon.util.MGLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes HomeScreen icons that could be marked by a Badge
 */
public enum BadgeIcon {

	LoyaltyOffers,
	ShopOffers,
	NewsAndPromotions,
	MiGarageReminders;

	/**
	 * Enum constants are single instances, so these counts are process-wide state shared by every
	 * caller.
	 */
	private int count;
	private Integer quickAlertCount;

	// Listeners for badge being updated
	public interface BadgeUpdateListener {
		void badgeUpdated(BadgeIcon badge);
	}

	private static List<BadgeUpdateListener> listeners = new ArrayList<>();

	public static void addListener(BadgeUpdateListener listener) {
		listeners.add(listener);
	}

	public static void removeListener(BadgeUpdateListener listener) {
		listeners.remove(listener);
	}

	private static void fireListeners(BadgeIcon badge) {
		// Loops over a snapshot array, so a listener may add or remove listeners during its
		// callback.
		for(BadgeUpdateListener listener : listeners.toArray(new BadgeUpdateListener[0])) {
			listener.badgeUpdated(badge);
		}
	}


	/**
	 * Sets all badge counts to zero
	 */
	public static void clearAll() {
		// Only runs on the main thread; called from any other thread it does nothing.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			for (BadgeIcon badge : values()) {
				badge.updateCount(0);
				if (badge.quickAlertCount != null) {
					badge.updateQuickAlertCount(0);
				}
			}
		}
	}

	/**
	 *  Update the count currently being showed at the given badge
	 * @param count new count
	 */
	public void updateCount(int count) {
		MGLog.d("Badge", "BadgeIcon." + this + ".updateCount(" + count + ")");
		// Listeners fire only when the value actually changes.
		if(this.count != count) {
			this.count = count;
			fireListeners(this);
		}
	}

	public int getCount() {
		return count;
	}

	public void updateQuickAlertCount(int count) {
		MGLog.d("Badge", "BadgeIcon." + this + ".updateMenuCount(" + count + ")");
		// Null means no quick alert count has been set, so the first update always fires, even
		// with the same value as count.
		if(quickAlertCount == null || quickAlertCount != count) {
			quickAlertCount = count;
			fireListeners(this);
		}
	}

	public int getQuickAlertCount() {
		// Falls back to the main count until a quick alert count has been set.
		return quickAlertCount != null ? quickAlertCount : count;
	}


}
