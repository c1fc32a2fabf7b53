/*
 * Keeps a static list of Loader callbacks and runs them in registration order; the first
 * SQLException stops the run and reaches the caller.
 */
package com.cynovia.common.business;

import com.telnono.mgcommon.database.MGDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DataLoaderRegistry {
	public interface Loader {
		void load() throws SQLException;
	}
	
	private static List<Loader> loaders = new ArrayList<DataLoaderRegistry.Loader>();

	
	public static void register(Loader l) {
		loaders.add(l);
	}
	
	public static void loadAll() throws SQLException {
		for (Loader l : loaders) {
			l.load();
		}
	}
	
	public static void loadAllOnMainThread() throws SQLException {
		// The flag is reset in finally, so it does not stay raised if a loader throws.
		MGDao.AllowDatabaseOnMainThread = true;
		try {
			DataLoaderRegistry.loadAll();
		} finally {
			MGDao.AllowDatabaseOnMainThread = false;
		}
	}
}
