package game.client.api.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one data object per class. Putting data for a class calls every refresher registered for
 * that class, in registration order; clearing drops all data and tells every refresher. The
 * refreshers stay registered across clears.
 */
public class DataStore implements DataGetter {

	/**
	 * A plain HashMap guarded by synchronizing on the map itself. Every access must hold that
	 * lock.
	 */
	private final Map<Class<?>, Object> data = new HashMap<Class<?>, Object>();
	/**
	 * LinkedHashMap keeps class order, so clearData calls refreshers grouped by class in the order
	 * each class first registered.
	 */
	private final Map<Class<?>, List<DataRefresher<?>>> refreshers = new LinkedHashMap<Class<?>, List<DataRefresher<?>>>();

	@Override
	public <T> T getData(Class<T> clazz) {
		synchronized (data) {
			return clazz.cast(data.get(clazz));
		}
	}

	/**
	 * Stores the value under its class (replacing any earlier one) and then passes it to the
	 * refreshers of that class. Refreshers run on the calling thread, outside the store's lock.
	 */
	@SuppressWarnings("unchecked")
	public <T> void putData(Class<T> clazz, T value) {
		synchronized (data) {
			data.put(clazz, value);
		}
		for (DataRefresher<?> refresher : refreshersOf(clazz)) {
			((DataRefresher<T>) refresher).refreshData(value);
		}
	}

	/**
	 * Adds a refresher for the class; the same refresher may be registered for several classes.
	 */
	public <T> void registerDataRefresher(Class<T> clazz, DataRefresher<? super T> refresher) {
		synchronized (refreshers) {
			List<DataRefresher<?>> list = refreshers.get(clazz);
			// There is no duplicate check. Registering the same refresher twice for a class calls
			// it twice on each put.
			if (list == null) {
				list = new ArrayList<DataRefresher<?>>();
				refreshers.put(clazz, list);
			}
			list.add(refresher);
		}
	}

	/**
	 * Drops every stored value and calls clearData on each registered refresher once.
	 */
	public void clearData() {
		synchronized (data) {
			data.clear();
		}
		// Refreshers are collected first and deduplicated, so one registered for several classes
		// hears clearData once. The calls happen after both locks are released.
		List<DataRefresher<?>> all = new ArrayList<DataRefresher<?>>();
		synchronized (refreshers) {
			for (List<DataRefresher<?>> list : refreshers.values()) {
				for (DataRefresher<?> refresher : list) {
					if (!all.contains(refresher)) {
						all.add(refresher);
					}
				}
			}
		}
		for (DataRefresher<?> refresher : all) {
			refresher.clearData();
		}
	}

	private List<DataRefresher<?>> refreshersOf(Class<?> clazz) {
		synchronized (refreshers) {
			List<DataRefresher<?>> list = refreshers.get(clazz);
			if (list == null) {
				return new ArrayList<DataRefresher<?>>();
			}
			// A copy, so a refresher may register others while being called.
			return new ArrayList<DataRefresher<?>>(list);
		}
	}
}
