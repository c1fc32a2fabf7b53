/*
 * Walks the vehicle search from the home screen to the recommendations. openLubematch reaches the
 * vehicle families, and openSearch takes the first family to the search options. From there the
 * tests find a vehicle by category and make, quick text search, recent searches, registration
 * number, or the German registration document's key numbers. Assertions check the shown texts as
 * well as the requests the test server recorded, and finder requests are read by their position in
 * that record. Further tests cover sharing the PDF, the hand-offs from the recommendations, and
 * reporting a missing model both online and offline.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.lubematch.LubeRecommendationsActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageAddVehicleAddImageActivity;
import com.telnono.lubesphoenix.ui.wheretobuy.WhereToBuyActivity;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import standin.Request;

/**
 * The lubricant search: from home's Lubematch card to a vehicle and its
 * recommendations, against the stand-in's vehicle catalogue.
 */
public class LubematchTest extends AppTest {

    /**
     * This path prefix is shared by every vehicle-catalogue request, and finderRequests filters on
     * it.
     */
    private static final String FINDER = "/apishell/v2/equipmentfinder/";

    /** Home → Lubematch card → the vehicle families, as openFeature starts them. */
    private VehicleSearchEquipmentTypeActivity openLubematch(String isoCode) {
        LubricantsHomeActivity home = walkToHome(isoCode, 0);
        // Selecting the feature switches the home cards to Lubematch before its card is tapped,
        // and settle gives the card time to appear.
        home.getMenuController().selectFeature(CvpEnum.Lubematch);
        settle(300);
        click(home, R.id.lubematch_card_no_searches_container);
        VehicleSearchEquipmentTypeActivity families = next(VehicleSearchEquipmentTypeActivity.class);
        // Five families are expected; waiting on that count keeps later row clicks from landing on
        // an empty adapter.
        waitFor("the families", () -> families.listView.getAdapter().getCount() == 5);
        return families;
    }

    /** The search options for cars (the first family). */
    private Activity openSearch(String isoCode) {
        // Row 0 of the families list is the car family.
        clickItem(openLubematch(isoCode), R.id.migarage_equipment_type_list, 0);
        return next(VehicleSearchActivity.class);
    }

    /** Taps the row of a sticky-header list (its header view, if any, is row 0). */
    private static void clickSticky(Activity activity, int id, int row) {
        // Clicks go to the wrapped ListView, so a header view, if there is one, counts as row 0
        // and the callers' row numbers include it.
        ListView list = ((StickyListHeadersListView) activity.findViewById(id)).getWrappedList();
        waitFor("row " + row, () -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // The row view and its id both come from the adapter rather than from the screen, which
        // matches what a real tap passes to the item listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // idle runs the pending main-thread work, so the screen has reacted to the new text before
        // the caller continues.
        idle();
    }

    /** Types the query, waits as the user does until the search runs, and taps the result of that row. */
    private LubeRecommendationsActivity quickSearch(Activity search, String query, int row) throws InterruptedException {
        click(search, R.id.search_container);
        Activity quick = next(VehicleSearchTextSearchActivity.class);
        type(quick, R.id.search_input_field, query);
        Thread.sleep(800); // the search starts once the text has not changed for 700 ms
        ListView results = quick.findViewById(R.id.recent_list);
        // The wait requires that there be no header view, which would shift the row numbers, and
        // more rows than the index to tap.
        waitFor("the results", () -> results.getHeaderViewsCount() == 0 && results.getAdapter().getCount() > row);
        clickItem(quick, R.id.recent_list, row);
        return next(LubeRecommendationsActivity.class);
    }

    /** Closes the recommendations and the search screen that finished itself when it opened them. */
    private Activity closeRecommendations() {
        // The search screen may already be finishing after it opened the recommendations, so the
        // loop keeps going back until it reaches an activity that is still alive.
        Activity below = back();
        while (below.isFinishing()) {
            below = back();
        }
        return below;
    }

    private List<Request> finderRequests() {
        return server.requests("GET", "gateway.example", FINDER);
    }

    @Test
    public void categorySubcategoryMakeAndModelLeadToTheRecommendations() {
        // Row 3 of the families leads to subcategories rather than straight to the search options.
        clickItem(openLubematch("nl-NL"), R.id.migarage_equipment_type_list, 3);
        Activity subcategories = next(VehicleSearchSubcategoryActivity.class);
        waitFor("the subcategories", () -> texts(subcategories).contains("[Bussen]"));
        clickSticky(subcategories, R.id.migarage_subcategory_list, 1);
        Activity search = next(VehicleSearchActivity.class);
        click(search, R.id.add_vehicle_via_advance_search);
        Activity advanced = next(VehicleSearchAdvancedSearchActivity.class);
        click(advanced, R.id.advanced_search_make_container);
        Activity makes = next(VehicleSearchAdvancedSearchChooseMakeActivity.class);
        clickSticky(makes, R.id.migarage_choose_list, 1);
        // Going back returns to the advanced search with the chosen make filled in.
        back();
        click(advanced, R.id.advanced_search_model_container);
        Activity models = next(VehicleSearchAdvancedSearchChooseModelActivity.class);
        clickSticky(models, R.id.migarage_choose_list, 1);
        back();
        assertTrue(texts(advanced), texts(advanced).contains("[MAN][TGX 18.440 D2676 LF]"));
        click(advanced, R.id.findMatchButton);
        Activity recommendations = next(LubeRecommendationsActivity.class);
        waitFor("the notes", () -> texts(recommendations).contains("[Opmerkingen]"));

        // The equipment list for the chosen make is requested exactly once during the whole flow.
        assertEquals(1, server.requests("GET", "gateway.example", FINDER + "vehicleFamilies/commercial/trucks/vehicleManufacturers/man/equipment/").size());
        String shown = texts(recommendations);
        // Each fragment must appear in the joined texts; some have no closing bracket because the
        // text continues past the fragment.
        for (String text : new String[]{"[TGX]", "[Motor][Best][Phoenix Heavy LM 10W-40 (1)][Inhoud: 42.0 L]",
                "[Achteras][Phoenix Gear 75W-90 ][Inhoud: 13.0 L]", "[1. Gebruik olie met MAN M 3477-goedkeuring.",
                "[Verversingsintervallen][Motorolie: elke 100.000 km of 12 maanden"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void quickSearchFindsTheVehicleAndRecentSearchesReopenItWithoutSearching() throws InterruptedException {
        Activity search = openSearch("nl-NL");
        LubeRecommendationsActivity recommendations = quickSearch(search, "golf", 1);
        waitFor("the recommendations", () -> texts(recommendations).contains("[Golf][VII 2.0 TDI 110 kW][Phoenix Ultra 5W-30]"));
        // The text query is expected as the second recorded finder request, and it carries the
        // search mode and the typed text.
        Request query = finderRequests().get(1);
        assertEquals("search", query.params.get("m"));
        assertEquals("golf", query.params.get("query"));
        // Backing out of the recommendations must land on the same search options screen.
        assertEquals(search, closeRecommendations());

        // Counting the finder requests here lets the final assertion show that reopening a vehicle
        // from the recent searches asks the catalogue nothing.
        int asked = finderRequests().size();
        click(search, R.id.add_vehicle_via_recent_search);
        Activity recent = next(VehicleSearchRecentSearchesActivity.class);
        waitFor("the recent search", () -> texts(recent).contains("[Volkswagen][Golf VII 2.0 TDI 110 kW]"));
        clickItem(recent, R.id.recent_list, 0);
        Activity again = next(LubeRecommendationsActivity.class);
        settle(300);
        assertTrue(texts(again), texts(again).contains("[Golf][VII 2.0 TDI 110 kW][Phoenix Ultra 5W-30]"));
        assertEquals(asked, finderRequests().size());
    }

    @Test
    public void registrationNumberRefusesABlankNumberReportsAnUnknownOneAndLetsTheUserPickAmongSeveral() {
        Activity search = openSearch("nl-NL");
        click(search, R.id.add_vehicle_via_registration_number);
        Activity vrn = next(VehicleSearchRegistrationNumberActivity.class);
        // Spaces alone do not count as a number, so continue stays hidden.
        type(vrn, R.id.license_plate_text, "   ");
        assertFalse("continue offered for a blank number", vrn.findViewById(R.id.continueButton).isShown());

        type(vrn, R.id.license_plate_text, "ZZ-000-Z");
        click(vrn, R.id.continueButton);
        // An unknown plate shows a no-vehicle dialog, which is dismissed so that the same screen
        // can be reused.
        assertTrue(texts(dialog()), texts(dialog()).contains("[Geen voertuig gevonden]"));
        dialog().dismiss();

        // This plate matches two variants, so a selection screen lists both of them.
        type(vrn, R.id.license_plate_text, "HX-456-Z");
        click(vrn, R.id.continueButton);
        Activity selection = next(VehicleSearchRegistrationNumberSelectionActivity.class);
        waitFor("both Focus", () -> texts(selection).contains("[Ford][Focus IV 1.0 EcoBoost 74 kW][Ford][Focus IV 1.0 EcoBoost 92 kW]"));
        // Row 1 is the second variant, the 92 kW one that the recommendations then show.
        clickItem(selection, R.id.result_list, 1);
        // back() closes the selection screen before the recommendations screen it started is
        // taken.
        back();
        Activity recommendations = next(LubeRecommendationsActivity.class);
        settle(300);
        assertTrue(texts(recommendations), texts(recommendations).contains("[Focus][IV 1.0 EcoBoost 92 kW]"));
        // For a registration number, the lookup type is vrm on the third finder request.
        assertEquals("vrm", finderRequests().get(2).params.get("type"));
    }

    @Test
    public void germanMarketSearchesByTheTwoKeyNumbersOfTheRegistrationDocument() {
        Activity search = openSearch("de-DE");
        click(search, R.id.add_vehicle_via_registration_number);
        Activity kba = next(VehicleSearchRegistrationNumberDEActivity.class);
        type(kba, R.id.license_plate_first_text, "0005");
        // Continue stays hidden until both key-number fields are filled in.
        assertFalse("continue offered with one number", kba.findViewById(R.id.continueButton).isShown());
        type(kba, R.id.license_plate_second_text, "BMS");
        click(kba, R.id.continueButton);
        Activity selection = next(VehicleSearchRegistrationNumberSelectionActivity.class);
        clickItem(selection, R.id.result_list, 1);
        back();
        Activity recommendations = next(LubeRecommendationsActivity.class);
        settle(300);

        assertTrue(texts(recommendations), texts(recommendations).contains("[3 Series][(G20) 320d xDrive 140 kW]"));
        Request query = finderRequests().get(1);
        assertEquals("kba", query.params.get("type"));
        // The two numbers are sent joined with no separator: 0005 and BMS give 0005BMS.
        assertEquals("0005BMS", query.params.get("query"));
        // The chosen row's equipment is then fetched by its id, which is part of the path.
        assertEquals(FINDER + "equipment/10022/", finderRequests().get(2).path);
    }

    @Test
    public void recommendationsShareThePdfAndHandOnToFeedbackWhereToBuyAndTheGarage() throws Exception {
        Activity search = openSearch("nl-NL");
        UserSession.setRobbinsAuthorization(new RobbinsAuthorization()); // a signed-in user
        LubeRecommendationsActivity recommendations = quickSearch(search, "golf", 1);
        settle(300);
        // A mail app is registered to resolve ACTION_SEND of type message/rfc822, so the share
        // chooser has exactly one entry to tap.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.name = "com.example.mail.Compose";
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "com.example.mail";
        shadowOf(recommendations.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mail);

        click(recommendations, R.id.secondaryButton);
        Dialog chooser = dialog();
        // The chooser's app list is the first child of the dialog's custom area, and its row 0 is
        // the registered mail app.
        ListView apps = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.custom)).getChildAt(0);
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        // Sharing first downloads the PDF, requested with the vehicle id and the session token;
        // both are checked on the recorded request.
        Request pdf = server.requests("GET", "recommendations.example", "/lubematch/lubematch_multiple/recommendation.php").get(0);
        assertEquals(200, pdf.status);
        assertEquals("10002", pdf.params.get("id"));
        assertEquals("standin-oats-token", pdf.params.get("token"));
        Intent share = nextStarted();
        assertEquals("com.example.mail.Compose", share.getComponent().getClassName());
        // The share intent must grant read access because the mail app reads the file through the
        // content URI that pdf() checks.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(pdf(recommendations, share.getParcelableExtra(Intent.EXTRA_STREAM)));

        // a product's data sheet opens in a viewer that is given the right to read it
        click(recommendations, R.id.row_texts_container);
        settle(300);
        click(recommendations, R.id.pdf_left_button);
        // A one-element array lets the lambda keep the intent it found, since a lambda can capture
        // only effectively final locals.
        Intent[] viewer = new Intent[1];
        // The test polls until an intent has been started instead of reading one at once.
        waitFor("the PDF viewer", () -> (viewer[0] = nextStarted()) != null);
        assertTrue((viewer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(pdf(recommendations, viewer[0].getData()));

        click(recommendations, R.id.feedback_button);
        // Feedback starts a chooser that wraps the mail intent, so the mail intent is read from
        // EXTRA_INTENT.
        Intent feedback = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("lubematch@feedback.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(recommendations, R.id.lube_where_to_buy_layout);
        assertTrue(nextIs(WhereToBuyActivity.class));
        // Where to buy receives the recommended lubricant's id under lubricant_id_key.
        assertEquals("p-ultra-5w30", nextStarted().getStringExtra("lubricant_id_key"));
        click(recommendations, R.id.add_migarage_button);
        assertTrue(nextIs(MiGarageAddVehicleAddImageActivity.class));
        // The garage hand-off carries the whole vehicle as a serializable extra, and its id
        // matches the one in the PDF request.
        assertEquals("10002", ((Vehicle) nextStarted().getSerializableExtra("Vehicle_key")).getId());
    }

    /** Fills the missing-model form (typing the make when it is not given) and sends it. */
    private void reportMissingModel(Activity form, String make) {
        // A null make means the make was already chosen from the list, so that field is left as it
        // is.
        if (make != null) {
            type(form, R.id.missing_model_make, make);
        }
        type(form, R.id.missing_model_model, "Niva");
        type(form, R.id.missing_model_engine, "1.7");
        click(form, R.id.missing_model_year);
        // Row 5 of the year list becomes the current year minus five in the report, as the year
        // computed in the next test shows, so the rows count down from the current year.
        clickItem(next(VehicleSearchAdvancedSearchMissingModelYearActivity.class), R.id.year_list_view, 5);
        back();
        click(form, R.id.missing_model_fuel);
        Activity fuels = next(VehicleSearchAdvancedSearchMissingModelFuelTypeActivity.class);
        // Two fuel types are offered; row 1 is the one that the report shows as Diesel.
        waitFor("the fuels", () -> ((ListView) fuels.findViewById(R.id.year_list_view)).getAdapter().getCount() == 2);
        clickItem(fuels, R.id.year_list_view, 1);
        back();
        click(form, R.id.continueButton);
    }

    private List<Request> missingModelReports() {
        return server.requests("POST", "gateway.example", "/apishell/v3/robbins/MissingVehiclesLogs");
    }

    @Test
    public void aMissingModelIsReportedWithTheChosenMakeAndTheSearchStartsAgain() {
        Activity search = openSearch("nl-NL");
        click(search, R.id.add_vehicle_via_advance_search);
        Activity advanced = next(VehicleSearchAdvancedSearchActivity.class);
        click(advanced, R.id.advanced_search_make_container);
        clickSticky(next(VehicleSearchAdvancedSearchChooseMakeActivity.class), R.id.migarage_choose_list, 1);
        back();
        click(advanced, R.id.advanced_search_model_container);
        Activity models = next(VehicleSearchAdvancedSearchChooseModelActivity.class);
        ((View) models.findViewById(R.id.info_text_view).getParent()).performClick();
        Activity form = next(VehicleSearchAdvancedSearchMissingModelActivity.class);
        reportMissingModel(form, null);
        // The report is sent asynchronously, so the test waits until one POST has been recorded.
        waitFor("the report", () -> missingModelReports().size() == 1);

        // The year is computed the same way the year list numbers its rows, so row 5 means the
        // current year minus five.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 5);
        // The make comes from the chosen list row, while Country and Brand come from the market
        // rather than from the form.
        assertEquals("{\"Make\":\"BMW\",\"Model\":\"Niva\",\"Year\":\"" + year + "\",\"EngineSize\":\"1.7\",\"FuelType\":\"Diesel\","
                + "\"Country\":\"Netherlands - Dutch\",\"Brand\":\"Shell\"}", missingModelReports().get(0).body);
        assertTrue(form.isFinishing());
        Intent again = nextStarted();
        assertEquals(VehicleSearchActivity.class.getName(), again.getComponent().getClassName());
        // Sending returns to the search options with CLEAR_TOP as the only flag, so the screens
        // above that one close.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags());
    }

    @Test
    public void aMissingModelReportedOfflineIsSentWhenTheNetworkReturns() {
        Activity search = openSearch("nl-NL");
        click(search, R.id.add_vehicle_via_advance_search);
        Activity advanced = next(VehicleSearchAdvancedSearchActivity.class);
        click(advanced, R.id.advanced_search_make_container);
        Activity makes = next(VehicleSearchAdvancedSearchChooseMakeActivity.class);
        ((View) makes.findViewById(R.id.info_text_view).getParent()).performClick();
        Activity form = next(VehicleSearchAdvancedSearchMissingModelActivity.class);
        // With the network off before sending, the report must not reach the server within a
        // second.
        setOnline(false);
        reportMissingModel(form, "Lada");
        settle(1000);
        assertTrue(missingModelReports().isEmpty());

        // Restoring the network is enough to send the held report, with no further user action.
        setOnline(true);
        waitFor("the report", () -> missingModelReports().size() == 1);
        assertTrue(missingModelReports().get(0).body, missingModelReports().get(0).body.startsWith("{\"Make\":\"Lada\",\"Model\":\"Niva\","));
    }

    /** Whether another app, reading that content URI, gets a PDF. */
    private static boolean pdf(Activity activity, Uri uri) throws IOException {
        // Only content URIs are accepted, because another app is given the file through a content
        // provider.
        assertEquals("content", uri.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // ISO-8859-1 maps each byte to one char, so the first four bytes compare exactly with
            // the %PDF header.
            return new String(in.readAllBytes(), "ISO-8859-1").startsWith("%PDF");
        }
    }
}
