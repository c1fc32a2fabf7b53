package com.cynovia.common.business;

import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.database.dao.market.MarketDao;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.service.cms.MarketWebService;

import java.sql.SQLException;
import java.util.List;

/**
 * This class uses the market dao to store and retrieve markets.
 *
 * <p>The currently selected market is specified in the method {@link Market#getCurrent()} with a
 * true/false value. The {@link #setCurrentMarket(Market)} method is used to save the specified market
 * and set it as the current market. The {@link #publishCurrentMarket()} method is used to set the {@link ConfigManager}
 * variable with the active market. The {@link #loadMarkets(MGBusinessDatabaseListenerI)} method is used to
 * obtain the stored list of markets.</p>
 *
 * @see Market
 * @see ConfigManager
 */
public class MarketBusiness {

	private static MarketDao marketDao = new MarketDao();

	/**
	 * This method requests the list of markets from the backend and stores it in the database.
	 *
	 * @param listener callback with the success or error returning a list of markets.
	 */
	public static void refreshMarkets(final MGBusinessBackendListener<List<Market>> listener) {
		new MarketWebService().execute(null, new MGServiceAsyncListener(listener) {
			@Override
			public Object onSuccessBackground(final Object object, final Boolean isCached) throws SQLException {
				return saveMarketList((List<Market>) object, isCached);
			}

			@Override
			public void onSuccessUi(final Object object) {
				notifySuccess((List<Market>) object);
			}

			public void notifySuccess(final List<Market> object) {
				MGListenerUtil.callOnServerSuccessIfActive(listener, object);
			}

			public List<Market> saveMarketList(final List<Market> marketList, final Boolean isCached) throws SQLException {		
				// Recover the current market so it doesn't get erased by cleanAndInsert
				final Market currentMarket = marketDao.retrieveCurrent();
				if (currentMarket != null) {
					for (final Market market : marketList) {
						// Assumes every market in the new list has a non-null ISO code.
						if (market.getIsoCode().equals(currentMarket.getIsoCode())) {
							market.setCurrent(currentMarket.getCurrent());
							break;
						}
					}
				}
				marketDao.cleanAndInsert(marketList);
				
				return marketList;
			}

		});
	}

	/**
	 * Method to load the list of current markets from the database.
	 *
	 * @param listener Listener object with either the subscribed list of market objects or an error.
	 */
	public static void loadMarkets(final MGBusinessDatabaseListenerI<List<Market>> listener) {
		new MGDatabaseTask<Void, List<Market>>(listener) {
			@Override
			protected List<Market> dbOperation(final Void... params) throws SQLException {
				return marketDao.selectAll();
			}
		}.execute();
	}

	/**
	 * Used to store the current market in the database and mark it as the current one.
	 *
	 * @param market Object that contains the selected market.
	 */
	public static void setCurrentMarket(final Market market) {
		if (market != null) {
			// The flag is set on the passed object before the task runs. Inside the task,
			// clearCurrent must come before createOrUpdate, otherwise the market just saved would
			// be unmarked. A null market does nothing.
			market.setCurrent(true);
			new MGDatabaseTask<Void, Void>(null) {
				@Override
				protected Void dbOperation(final Void... params) throws SQLException {
					marketDao.clearCurrent();
					marketDao.createOrUpdate(market);
					return null;
				}
			}.execute();
		}
	}

	/**
	 * Used to publish the current market in the Config Manager.
	 * @throws SQLException 
	 */
	public static void publishCurrentMarket() throws SQLException {
		// Queries the database on the calling thread, unlike the task-based methods in this class.
		ConfigManager.setMarket(marketDao.retrieveCurrent());

	}
}
