package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.widget.ListView;

import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.lubematch.LubeRecommendationsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LubematchTest extends AppTest {

    private VehicleSearchEquipmentTypeActivity openLubematch(String isoCode) {
        LubricantsHomeActivity home = walkToHome(isoCode, 0);
        home.getMenuController().selectFeature(CvpEnum.Lubematch);
        settle(300);
        click(home, R.id.lubematch_card_no_searches_container);
        return next(VehicleSearchEquipmentTypeActivity.class);
    }

    static void clickSticky(Activity activity, int id, int row) {
        se.emilsjolander.stickylistheaders.StickyListHeadersListView sticky = activity.findViewById(id);
        ListView list = sticky.getWrappedList();
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        idle();
    }

    private Activity openSearch(String isoCode, int familyRow) {
        VehicleSearchEquipmentTypeActivity types = openLubematch(isoCode);
        waitFor("families", () -> types.listView.getAdapter().getCount() > familyRow);
        clickItem(types, R.id.migarage_equipment_type_list, familyRow);
        return next(VehicleSearchActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
        idle();
    }

    @Test
    public void quick() {
        Activity search = openSearch("nl-NL", 0);
        click(search, R.id.search_container);
        Activity quick = next(VehicleSearchTextSearchActivity.class);
        type(quick, R.id.search_input_field, "golf");
        try { Thread.sleep(800); } catch (InterruptedException e) { }
        settle(1500);
        System.out.println("QUICK " + texts(quick) + " " + ((ListView) quick.findViewById(R.id.recent_list)).getAdapter().getCount());
        for (standin.Request r : server.requests()) if (r.toString().contains("equipment")) System.out.println("REQ " + r);
        clickItem(quick, R.id.recent_list, 1);
        Activity lube = next(LubeRecommendationsActivity.class);
        settle(500);
        System.out.println("LUBE " + texts(lube));
        Activity below = back();
        while (below != null && below.isFinishing()) below = back();
        System.out.println("BELOW " + below);
        int before = server.requests().size();
        click(search, R.id.add_vehicle_via_recent_search);
        Activity recent = next(VehicleSearchRecentSearchesActivity.class);
        settle(500);
        System.out.println("RECENT " + texts(recent));
        clickItem(recent, R.id.recent_list, 0);
        Activity lube2 = next(LubeRecommendationsActivity.class);
        settle(500);
        System.out.println("LUBE2 " + texts(lube2));
        for (standin.Request r : server.requests().subList(before, server.requests().size())) System.out.println("REQ " + r);
    }

    @Test
    public void vrn() {
        Activity search = openSearch("nl-NL", 0);
        click(search, R.id.add_vehicle_via_registration_number);
        Activity vrn = next(VehicleSearchRegistrationNumberActivity.class);
        System.out.println("VRN " + texts(vrn));
        type(vrn, R.id.license_plate_text, "  ");
        System.out.println("CONT " + vrn.findViewById(R.id.continueButton).isShown());
        type(vrn, R.id.license_plate_text, "XX-000-X");
        click(vrn, R.id.continueButton);
        settle(1000);
        System.out.println("AFTER UNKNOWN " + texts(vrn) + " dialog " + (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null ? texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()) : null));
        type(vrn, R.id.license_plate_text, "hx-456-z");
        click(vrn, R.id.continueButton);
        Activity sel = next(VehicleSearchRegistrationNumberSelectionActivity.class);
        settle(300);
        System.out.println("SEL " + texts(sel));
        clickItem(sel, R.id.result_list, 1);
        back();
        Activity lube = next(LubeRecommendationsActivity.class);
        settle(500);
        System.out.println("LUBE " + texts(lube));
    }

    @Test
    public void kba() {
        Activity search = openSearch("de-DE", 0);
        click(search, R.id.add_vehicle_via_registration_number);
        Activity vrn = next(VehicleSearchRegistrationNumberDEActivity.class);
        System.out.println("VRN " + texts(vrn));
        type(vrn, R.id.license_plate_first_text, "0005");
        System.out.println("CONT " + vrn.findViewById(R.id.continueButton).isShown());
        type(vrn, R.id.license_plate_second_text, "BMS");
        click(vrn, R.id.continueButton);
        Activity sel = next(VehicleSearchRegistrationNumberSelectionActivity.class);
        settle(300);
        System.out.println("SEL " + texts(sel));
        clickItem(sel, R.id.result_list, 1);
        back();
        Activity lube = next(LubeRecommendationsActivity.class);
        settle(500);
        System.out.println("LUBE " + texts(lube));
        for (standin.Request r : server.requests()) if (r.toString().contains("equipment")) System.out.println("REQ " + r);
    }

    @Test
    public void advanced() {
        ShadowLog.stream = System.out;
        VehicleSearchEquipmentTypeActivity types = openLubematch("nl-NL");
        waitFor("families", () -> types.listView.getAdapter().getCount() > 0);
        System.out.println("TYPES " + texts(types));
        clickItem(types, R.id.migarage_equipment_type_list, 3);
        Activity sub = next(VehicleSearchSubcategoryActivity.class);
        settle(1000);
        System.out.println("SUB " + texts(sub));
        clickSticky(sub, R.id.migarage_subcategory_list, 1);
        Activity search = next(VehicleSearchActivity.class);
        System.out.println("SEARCH " + texts(search));
        click(search, R.id.add_vehicle_via_advance_search);
        Activity advanced = next(VehicleSearchAdvancedSearchActivity.class);
        System.out.println("ADV " + texts(advanced));
        click(advanced, R.id.advanced_search_make_container);
        Activity makes = next(VehicleSearchAdvancedSearchChooseMakeActivity.class);
        settle(1000);
        System.out.println("MAKES " + texts(makes));
        clickSticky(makes, R.id.migarage_choose_list, 1);
        back();
        click(advanced, R.id.advanced_search_model_container);
        Activity models = next(VehicleSearchAdvancedSearchChooseModelActivity.class);
        settle(1000);
        System.out.println("MODELS " + texts(models));
        clickSticky(models, R.id.migarage_choose_list, 1);
        back();
        System.out.println("ADV2 " + texts(advanced));
        click(advanced, R.id.findMatchButton);
        Activity lube = next(LubeRecommendationsActivity.class);
        settle(1000);
        System.out.println("LUBE " + texts(lube));
        for (standin.Request r : server.requests()) System.out.println("REQ " + r);
    }

    @Test
    public void handover() {
        Activity search = openSearch("nl-NL", 0);
        com.telnono.lubesphoenix.UserSession.setRobbinsAuthorization(new com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization());
        click(search, R.id.search_container);
        Activity quick = next(VehicleSearchTextSearchActivity.class);
        type(quick, R.id.search_input_field, "golf");
        try { Thread.sleep(800); } catch (InterruptedException e) { }
        settle(1500);
        clickItem(quick, R.id.recent_list, 1);
        Activity lube = next(LubeRecommendationsActivity.class);
        settle(500);
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("message/rfc822");
        android.content.pm.ResolveInfo mail = new android.content.pm.ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        mail.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "com.example.mail";
        org.robolectric.Shadows.shadowOf(lube.getPackageManager()).addResolveInfoForIntent(send, mail);
        click(lube, R.id.secondaryButton);
        settle(1000);
        for (standin.Request r : server.requests()) if (r.toString().contains("recommendations")) System.out.println("REQ " + r);
        android.app.Dialog d = dialog();
        System.out.println("DIALOG " + texts(d));
        ListView l = (ListView) d.findViewById(com.cynovia.common.ResourceIds.LayoutIds.share_selector_dialog);
        System.out.println("L " + l);
        android.content.Intent it;
        while ((it = nextStarted()) != null) System.out.println("STARTED " + it + " " + it.getExtras());
        click(lube, R.id.feedback_button);
        while ((it = nextStarted()) != null) System.out.println("STARTED " + it + " " + it.getExtras());
        click(lube, R.id.lube_where_to_buy_layout);
        while ((it = nextStarted()) != null) System.out.println("STARTED " + it + " " + it.getExtras());
        click(lube, R.id.add_migarage_button);
        while ((it = nextStarted()) != null) System.out.println("STARTED " + it + " " + it.getExtras());
    }

    @Test
    public void missing() {
        Activity search = openSearch("nl-NL", 0);
        click(search, R.id.add_vehicle_via_advance_search);
        Activity advanced = next(VehicleSearchAdvancedSearchActivity.class);
        click(advanced, R.id.advanced_search_make_container);
        Activity makes = next(VehicleSearchAdvancedSearchChooseMakeActivity.class);
        settle(500);
        ((android.view.View) makes.findViewById(R.id.info_text_view).getParent()).performClick();
        Activity form = next(VehicleSearchAdvancedSearchMissingModelActivity.class);
        System.out.println("FORM " + texts(form));
        type(form, R.id.missing_model_make, "Lada");
        type(form, R.id.missing_model_model, "Niva");
        type(form, R.id.missing_model_engine, "1.7");
        click(form, R.id.missing_model_year);
        Activity year = next(VehicleSearchAdvancedSearchMissingModelYearActivity.class);
        clickItem(year, R.id.year_list_view, 5);
        back();
        click(form, R.id.missing_model_fuel);
        Activity fuel = next(VehicleSearchAdvancedSearchMissingModelFuelTypeActivity.class);
        settle(200);
        System.out.println("FUEL " + texts(fuel));
        clickItem(fuel, R.id.year_list_view, 1);
        back();
        System.out.println("FORM2 " + texts(form));
        click(form, R.id.continueButton);
        settle(1000);
        for (standin.Request r : server.requests()) if (r.toString().contains("Missing")) System.out.println("REQ " + r + " " + r.body);
        android.content.Intent it;
        while ((it = nextStarted()) != null) System.out.println("STARTED " + it + " " + it.getExtras());
        System.out.println("FIN " + form.isFinishing());
    }
}
