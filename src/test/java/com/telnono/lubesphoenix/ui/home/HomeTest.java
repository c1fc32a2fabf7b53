package com.telnono.lubesphoenix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.home.adapters.FeaturePagerAdapter;
import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.start.LubricantsWelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home dashboard and the deep links of notifications that lead to it.
 */
public class HomeTest extends AppTest {

    private static final List<String> FEATURE_SCREENS = Arrays.asList("migarage.MiGarageLoginActivity",
            "vehiclesearch.VehicleSearchEquipmentTypeActivity", "wheretobuy.WhereToBuyActivity",
            "common.SimpleWebViewActivity", "tellshell.TellShellActivity", "motorist.MotoristDownloadAppActivity");

    /**
     * The German market's cards in their default order, each with its content from the
     * stand-in (texts, nearest store, images, news); each card and each menu entry opens its
     * feature. The production build hides the version label.
     */
    @Test
    public void dashboardShowsTheMarketsCardsAndOpensTheirFeatures() {
        placeDevice(52.52, 13.40);
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        FeaturePagerAdapter cards = home.getMenuController().getCardsAdapter();
        String[] contents = {
                "[Jetzt anmelden][Speichern Sie Ihre Fahrzeuge und erhalten Sie Wartungserinnerungen.][MiGarage][Jetzt MiGarage nutzen]",
                "[Welches Öl passt zu Ihrem Fahrzeug?][Das richtige Öl finden][Lubematch][Ölempfehlung für Ihr Fahrzeug]",
                "[Händlersuche][Nächste Verkaufsstelle in 15,9 km][18 Min.]",
                "[Garantie][Alles über unsere Motorgarantie]",
                "[!][Ihre Meinung][Sagen Sie uns, was Sie denken]",
                "[Motorist][App herunterladen]"};
        int[] taps = {R.id.card_title_container, R.id.card_title_container, R.id.card_title_view_container,
                R.id.card_for_warranty_container, R.id.card_title_container, R.id.card_for_motorist_container};
        assertEquals(contents.length, cards.getCount());
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < cards.getCount(); i++) {
            ((ViewPager) home.findViewById(R.id.featuresView)).setCurrentItem(i);
            View card = cards.getFragment(i).getView();
            assertEquals(contents[i], texts(card));
            tap(card.findViewById(taps[i]));
            opened.add(started());
        }
        assertEquals(FEATURE_SCREENS, opened);
        assertFalse(server.requests("GET", "img", "/card-warranty-7ed321.png").isEmpty());
        assertFalse(server.requests("GET", "img", "/motorist-download-dd1d21.png").isEmpty());
        assertTrue(texts(home), texts(home).contains("[News und Aktionen][Alle Artikel ansehen][Neues vollsynthetisches Motoröl]"));

        opened.clear();
        for (int i = 0; i < cards.getCount(); i++) {
            ListView menu = openMenu(home);
            assertEquals("[MiGarage][Lubematch][Händlersuche][Garantie][Ihre Meinung][Motorist]", texts(menu));
            assertFalse("the version label of the production build is hidden", home.findViewById(R.id.appVersionTextView).isShown());
            clickItem(home, R.id.leftPanelMenu, i);
            opened.add(started());
            settle(600);
        }
        assertEquals(FEATURE_SCREENS, opened);
    }

    /**
     * A long press lifts a menu entry and a drag puts it in a new place; the cards follow, the
     * order (Robbins numbers) reaches the server and the next start shows it again.
     */
    @Test
    public void reorderedMenuIsSavedAndKeptOnTheNextStart() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        ListView menu = openMenu(home);
        View first = menu.getChildAt(0);
        View third = menu.getChildAt(2);
        float x = first.getWidth() / 2f;
        touch(menu, MotionEvent.ACTION_DOWN, x, first.getTop() + first.getHeight() / 2f);
        settle(700);
        for (float y = first.getTop() + first.getHeight() / 2f; y < third.getBottom(); y += 8) {
            touch(menu, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(menu, MotionEvent.ACTION_UP, x, third.getBottom());
        waitFor("the saved order", () -> savedOrder() != null);
        assertEquals("6,8,5,7,3,9", savedOrder());
        settle(500);
        assertEquals("[Lubematch][Händlersuche][MiGarage][Garantie][Ihre Meinung][Motorist]", texts(menu));
        assertEquals("MiGarageCardFragment", home.getMenuController().getCardsAdapter().getFragment(2).getClass().getSimpleName());

        openSplash(new Intent(RuntimeEnvironment.getApplication(), LubricantsWelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        LubricantsHomeActivity next = next(LubricantsHomeActivity.class);
        assertEquals("[Lubematch][Händlersuche][MiGarage][Garantie][Ihre Meinung][Motorist]", texts(openMenu(next)));
    }

    /**
     * A feature the market's config disables (warranty) has no card and no menu entry; one it
     * enables (buy online) gets both, with its content, in its default place.
     */
    @Test
    public void theConfigDecidesWhichCardsAndMenuEntriesThereAre() {
        server.patchConfig("de-DE", "{\"features\": [\"where_to_buy\", \"lubematch\", \"news_promotions\", \"migarage\","
                + " \"migarage_cvp\", \"tell_shell\", \"motorist\", \"buy_online_china\"]}");
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        assertEquals("[MiGarage][Lubematch][Händlersuche][Online kaufen][Ihre Meinung][Motorist]", texts(openMenu(home)));
        FeaturePagerAdapter cards = home.getMenuController().getCardsAdapter();
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < cards.getCount(); i++) {
            kinds.add(cards.getFragment(i).getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("MiGarageCardFragment", "LubematchCardFragment", "WhereToBuyCard",
                "BuyOnlineCardFragment", "TellShellCard", "MotoristAppCard"), kinds);
        View buyOnline = cards.getFragment(3).getView();
        assertEquals("[Online kaufen][Im Webshop bestellen]", texts(buyOnline));
        waitFor("the card's image", () -> !server.requests("GET", "img", "/card-buy-online-e03c31.png").isEmpty());
        tap(buyOnline.findViewById(R.id.card_for_warranty_container));
        Intent web = nextStarted();
        assertEquals("com.cynovia.common.ui.common.SimpleWebViewActivity", web.getComponent().getClassName());
        assertTrue(String.valueOf(web.getExtras()), web.getExtras().toString().contains("https://shop.lubricants.example/de"));
    }

    /**
     * A push (through the Urban Airship stand-in) links a news item; opening its
     * notification leads through the start flow to the news screen, which gets the link.
     */
    @Test
    public void pushOpensItsNewsItemThroughTheStartFlow() {
        walkToHome("de-DE", 0);
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("com.urbanairship.push.ALERT", "Neues vollsynthetisches Motoröl")
                .putExtra("deepLinkType", "NewsDetails").putExtra("deepLinkParam", "de-2002");
        app.sendBroadcast(push);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Neues vollsynthetisches Motoröl", shadowOf(notification).getContentText().toString());
        try {
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        next(LubricantsWelcomeActivity.class);
        next(LubricantsHomeActivity.class);
        Intent news = nextStarted();
        assertEquals("com.telnono.lubesphoenix.ui.newsandpromotions.LubricantsNewsAndPromotionsActivity", news.getComponent().getClassName());
        assertEquals("DeepLinking [type=NewsDetails parameter=de-2002]", String.valueOf(news.getParcelableExtra("DeepLinking")));
    }

    /**
     * Links to a feature: its main screen opens (Lubematch), or its card is selected on the
     * dashboard (where to buy) and nothing else opens.
     */
    @Test
    public void linksToAFeatureOpenItsMainScreenOrSelectItsCard() {
        walkToHome("de-DE", 0);
        openSplash(link(DeepLinkType.CvpMainScreen, "Lubematch"));
        LubricantsHomeActivity home = next(LubricantsHomeActivity.class);
        assertEquals("vehiclesearch.VehicleSearchEquipmentTypeActivity", started());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.featuresView)).getCurrentItem());

        openSplash(link(DeepLinkType.CvpDashboardCard, "WhereToBuy"));
        home = next(LubricantsHomeActivity.class);
        settle(300);
        assertEquals(null, nextStarted());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.featuresView)).getCurrentItem());
    }

    /**
     * The reminder notification of a signed-in user's vehicle leads through the start flow to
     * the garage, which gets the link to the vehicle's details.
     */
    @Test
    public void reminderNotificationLeadsToTheGarage() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        signInWithFirstLoginType(home);
        openSplash(link(DeepLinkType.VehicleDetails, "42"));
        next(LubricantsHomeActivity.class);
        Intent garage = nextStarted();
        assertEquals("com.telnono.lubesphoenix.ui.migarage.MiGarageVehicleListActivity", garage.getComponent().getClassName());
        assertEquals("DeepLinking [type=VehicleDetails parameter=42]", String.valueOf(garage.getParcelableExtra("DeepLinking")));
    }

    /** The intent a notification with that link opens, as the reminder notifications build it. */
    private static Intent link(DeepLinkType type, String parameter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LubricantsWelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("DeepLinking", new DeepLinking(type, parameter));
        return intent;
    }

    /** Opens the splash screen with the intent, as the launcher or a tapped notification does. */
    private void openSplash(Intent intent) {
        while (nextStarted() != null) {
            // what the app started before is done with
        }
        RuntimeEnvironment.getApplication().startActivity(intent);
        next(LubricantsWelcomeActivity.class);
    }

    /** The dashboard order the app last sent to the server, or null. */
    private String savedOrder() {
        String order = null;
        for (standin.Request request : server.requests("PUT", "gateway.example", "/apishell/v3/robbins/GeneralUser")) {
            String body = request.body;
            int at = body.indexOf("\"MyGarageDashboardOrder\":\"");
            if (at >= 0) {
                order = body.substring(at + 26, body.indexOf('"', at + 26));
            }
        }
        return order;
    }

    /** Opens the menu with a tap on the menu button and waits until its entries can be used. */
    private static ListView openMenu(LubricantsHomeActivity home) {
        View button = home.findViewById(R.id.menu_button_container);
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        ListView menu = home.findViewById(R.id.leftPanelMenu);
        waitFor("the menu", () -> menu.isShown() && menu.isEnabled() && menu.getChildCount() > 0);
        return menu;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    private static void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
        idle();
    }

    /** The activity the app started last, relative to the app's ui package. */
    private static String started() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName()
                .replace("com.telnono.lubesphoenix.ui.", "").replace("com.cynovia.common.ui.", "");
    }
}
