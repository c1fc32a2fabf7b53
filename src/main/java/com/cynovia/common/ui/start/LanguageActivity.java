/*
 * Lists markets for the user to pick and applies the choice. handleResume fills the list from
 * markets passed in the launching intent or, when none are passed, from a server refresh that
 * falls back to the local database. A tap, acted on only with network, either returns the picked
 * market to the caller as result code 1 or fetches that market's global config, stores it in
 * ConfigManager and hands over to LegalTermsPanelController. That controller finishes the activity
 * once the legal flags are accepted. Back while the legal panel is up closes the panel and reloads
 * the stored config so the earlier row is checked again.
 */
package com.cynovia.common.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.R;
import com.cynovia.common.T;
import com.cynovia.common.business.GlobalConfigBusiness;
import com.cynovia.common.business.MarketBusiness;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.database.dao.urbanairship.NotificationsUADao;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.urbanairship.NotificationsUA;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.start.market.MarketListAdapter;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

    private LegalTermsPanelController legalPanel;
    protected ListView languageList;
    protected MarketListAdapter marketAdapter;
    /**
     * Index of ConfigManager.market in the adapter, captured on each tap by
     * findCurrentMarketPosition. It stays null until a match is found, and restoreSelection reads
     * it to re-check that row.
     */
    private Integer selectedMarketPosition;
    /**
     * Reset on every resume: false when the intent carries AvailableMarkets, true otherwise. In
     * onMarketSelected it decides whether a tap returns a result or goes through
     * changeMarketFromSettings.
     */
    private boolean isWelcomeFlow = false;
    private PhoenixTextViewLoading loadingView;

    protected ImageView loaderView;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_language;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        languageList = (ListView) findViewById(R.id.languageListView);
        loaderView = (ImageView) findViewById(R.id.loader_view);
        loadingView = (PhoenixTextViewLoading) findViewById(R.id.loadingContentImage);
        marketAdapter = new MarketListAdapter(this);
        languageList.setAdapter(marketAdapter);

        // With a market already configured the title comes from the translated texts in T;
        // otherwise it comes from the app's string resource.
        if(ConfigManager.market != null){
            titleView.setText(T.welcomeLanguageSelect.titleLanguage);
        }else{
            titleView.setText(R.string.language_screen_title);
        }


        languageList.setOnItemClickListener(this);
        // The controller looks up its panel views by id in this activity, so the layout must
        // already be in place when it is built.
        legalPanel = new LegalTermsPanelController(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        int adapterViewId = adapterView.getId();

        if (adapterViewId == R.id.languageListView) {
            // Without network the tap only shows the no-internet dialog, and the selection is not
            // acted on.
            if (MGNetworkUtil.isNetworkAvailable()) {
                onMarketSelected(adapterView, view, pos, id);
            } else {
                DialogUtils.showNoInternetDialog(this);
            }
        }
    }

    @Override
    protected boolean shouldReloadMemory() {
        return false;
    }

    @Override
    protected void handleResume() {
        // Runs on every resume, so the list is rebuilt each time from the current intent, which
        // onNewIntent keeps up to date.
        super.handleResume();

        final Market selectedMarket = (Market) getIntent().getExtras().get("SelectedMarket");
        ArrayList<Market> availableMarkets = (ArrayList<Market>) getIntent().getExtras().get("AvailableMarkets");

        if (availableMarkets != null) {
            isWelcomeFlow = false;
            showMarkets(availableMarkets, selectedMarket);
        } else {
            isWelcomeFlow = true;
            // onStart and onFinish wrap this server request in the loading overlay.
            MarketBusiness.refreshMarkets(new MGBusinessBackendListener<List<Market>>(this) {

                @Override
                public void onServerSuccess(List<Market> markets) {
                    onMarketsReceived(markets);
                }

                @Override
                public String toString() {
                    return "retrieveAllMarkets";
                }

                public void onMarketsReceived(List<Market> markets) {
                    showMarkets(markets, selectedMarket);
                }

                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }

                // On a server failure the markets already saved in the local database are shown
                // instead. A database failure is ignored and the list keeps its earlier content.
                @Override
                public void onFailure(MGFailure failure) {
                    MarketBusiness.loadMarkets(new MGBusinessDatabaseListener<List<Market>>() {
                        @Override
                        public void onDatabaseSuccess(List<Market> marketList) {
                            onMarketsReceived(marketList);
                        }

                        @Override
                        public void onFailure(MGFailure failure) {

                        }

                        public void onMarketsReceived(List<Market> markets) {
                            showMarkets(markets, selectedMarket);
                        }
                    });
                }
            });
        }
    }

    /**
     * The adapter gets the selection before the list so rows can mark it. With a selected market,
     * the list scrolls to and checks the index that List.indexOf finds for it.
     */
    private void showMarkets(List<Market> availableMarkets, Market selectedMarket) {
        marketAdapter.setSelectedMarket(selectedMarket);
        marketAdapter.setMarkets(availableMarkets);
        if (selectedMarket != null) {
            languageList.smoothScrollToPosition(availableMarkets.indexOf(selectedMarket));
            languageList.setItemChecked(availableMarkets.indexOf(selectedMarket), true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent the next handleResume would still read the extras the activity was
        // first started with.
        setIntent(intent);
    }

    public void onMarketSelected(AdapterView<?> adapterView, View view, int pos, long id) {


        // Runs before any change so restoreSelection can re-check the previous market if the user
        // backs out of the legal panel.
        findCurrentMarketPosition();
        final Market selectedMarket = marketAdapter.getMarket(pos);

        // Compares references: tapping the entry that is the very object held in
        // ConfigManager.market does nothing.
        if (selectedMarket != ConfigManager.market) {
            if (isWelcomeFlow) {
                // The base class never asks. Subclasses that return true show
                // SignedOutDialogFragment, whose positive button continues the change and whose
                // negative button only closes the dialog.
                if ((requiresConfirmationDialog())) {
                    final SignedOutDialogFragment dialogFragment = new SignedOutDialogFragment();
                    dialogFragment.setListener(new DialogButtonListener() {
                        @Override
                        public void onPositive() {
                            changeMarketFromSettings(selectedMarket);
                        }

                        @Override
                        public void onNegative() {
                            dialogFragment.getDialog().dismiss();
                        }
                    });
                    dialogFragment.show(getFragmentManager(), "dialog");
                } else {
                    changeMarketFromSettings(selectedMarket);
                }
            } else {
                // On this path the activity only reports the pick: the market goes back in the
                // SelectedMarket extra with result code 1, and nothing is saved here.
                GAEvent.LanguageSelectionWelcomeSelectMarketMarket.send(selectedMarket.getISODisplayLabel());
                Intent resultIntent = new Intent();
                resultIntent.putExtra("SelectedMarket", selectedMarket);
                setResult(1, resultIntent);
                finish();
            }
        }
    }

    /**
     * ConfigManager is updated only after the server answers with the chosen market's config, so a
     * failed request leaves the current market in place.
     */
    private void changeMarketFromSettings(final Market selectedMarket) {


        GAEvent.LanguageSelectionSettingsSelectMarketMarket.send(selectedMarket.getISODisplayLabel());
        MGLog.d("LanguageActivity", "changeMarketFromSettings " + selectedMarket);
        MGLog.d("2605", "changeMarketFromSettings " + selectedMarket);
        GlobalConfigBusiness.refreshGlobalConfigWithSave(selectedMarket, false, new MGBusinessBackendListener<GlobalConfig>(this) {
            @Override
            public void onServerSuccess(GlobalConfig globalConfig) {
                onConfigReceived(globalConfig);


            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            // ConfigManager must hold the new market and config before finishMarketChange runs,
            // because the legal panel's finishWithMarket persists exactly these values.
            public void onConfigReceived(GlobalConfig globalConfig) {
                ConfigManager.setMarket(selectedMarket);
                ConfigManager.setConfig(globalConfig);

                // A null listener is passed, so nothing here waits for the anonymous user update.
                RobbinsAnonymousUserBusiness.updateMarket((MGBusinessBackendListener) null);

                finishMarketChange();
            }

            // When ensureNetworkAvailable returns true a systems-unavailable dialog is shown.
            // Otherwise the list is redrawn with the unchanged ConfigManager.market as its
            // selection, replacing the row checked by the tap.
            @Override
            public void onFailure(MGFailure error) {
                MGLog.d("LanguageActivity", "changeMarketFromSettings.onFailure " + error);
                if (ensureNetworkAvailable()) {
                    DialogUtils.showSystemsUnavailableDialogDefault(LanguageActivity.this);
                } else {
                    showMarkets(marketAdapter.getMarkets(), ConfigManager.market);
                }

            }
        });
    }

    protected void finishMarketChange() {
        // the market change is completed by the legal panel once the legal terms are accepted
        legalPanel.checkLegalStatus();

        clearOfferNotifications();
    }

    /**
     * Sets the offer-notification value to false on the first NotificationsUA row. The task gets
     * no listener, so nothing here is told when the update ends.
     */
    private void clearOfferNotifications() {
        new MGDatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void... parameters) throws SQLException {
                NotificationsUADao notificationsUADao = new NotificationsUADao();
                NotificationsUA notificationsUA = notificationsUADao.selectFirst();
                notificationsUA.setOfferNotifications(false);
                notificationsUADao.update(notificationsUA);
                return null;
            }
        }.execute();
    }


    /**
     * Matches by ISO code rather than by reference, and stops at the first match. Example: with
     * adapter rows coded A, B and C and ConfigManager.market coded B, it stores 1. With no match
     * the field keeps its earlier value.
     */
    private void findCurrentMarketPosition() {
        for (int i = 0; i < marketAdapter.getCount(); i++) {
            Market marketOfList = marketAdapter.getMarket(i);
            if (ConfigManager.market != null && marketOfList != null) {
                if (ConfigManager.market.getIsoCode().equals(marketOfList.getIsoCode())) {
                    selectedMarketPosition = i;
                    break;
                }
            }
        }
    }

    /**
     * The overlay toggled is the loading view's parent, so this cast needs that parent to be a
     * RelativeLayout.
     */
    private void showLoading() {
        RelativeLayout root = (RelativeLayout) loadingView.getParent();
        root.setVisibility(View.VISIBLE);
        loadingView.startLoadingAnimation();
    }

    private void hideLoading() {
        RelativeLayout root = (RelativeLayout) loadingView.getParent();
        root.setVisibility(View.GONE);
        loadingView.stopLoadingAnimation();
    }


    @Override
    public void onBackPressed() {
        // While the legal panel is visible, back animates it out and restores the selection
        // instead of leaving the activity.
        if (legalPanel.dismissPanel()) {
            restoreSelection();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reloads the stored global config through resetMarketData, then re-checks the row saved by
     * findCurrentMarketPosition. If no row was saved the list is left as it is.
     */
    protected void restoreSelection() {
        resetMarketData(new MGBusinessDatabaseListener<Void>(this) {
            @Override
            public void onDatabaseSuccess(Void object) {
                restoreCheckedItem(object);
            }

            public void restoreCheckedItem(Void object) {
                if (selectedMarketPosition != null) {
                    languageList.setItemChecked(selectedMarketPosition, true);
                }
            }

            @Override
            public void onFailure(MGFailure error) {
                error.print();
            }
        });

    }

    /**
     * Runs GlobalConfigBusiness.reloadAll inside an MGDatabaseTask and reports to the given
     * listener; restoreSelection relies on that callback to update the list afterwards.
     */
    public void resetMarketData(MGBusinessDatabaseListenerI<Void> listener) {
        new MGDatabaseTask<Void, Void>(listener) {
            @Override
            protected Void dbOperation(Void... voids) throws SQLException {
                GlobalConfigBusiness.reloadAll();
                return null;
            }
        }.execute();
    }

    // subclasses may ask for confirmation before the market is changed
    protected boolean requiresConfirmationDialog() {
        return false;
    }

}
