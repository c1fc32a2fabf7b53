/*
 * Drives the start flow to check the update prompt. Each test launches the welcome screen and then
 * calls chooseOutdatedMarket, which patches the German market's config to report a newer version,
 * picks the first row of the language list and goes back to the welcome screen to read the dialog.
 * The mandatory case expects one button, which opens the store listing and finishes the welcome
 * screen. The optional case also offers a later button, which keeps the welcome screen running
 * with the market applied and continue enabled.
 */
package com.telnono.lubesphoenix.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;

import org.junit.Test;

/** A config that marks the app version outdated asks for an update when a market is chosen. */
public class UpdateDialogTest extends AppTest {

    /**
     * Picks the German market (the list's first), whose config says version 2.0.10 is out (the app
     * is 2.0.3), and waits for the dialog.
     */
    private Dialog chooseOutdatedMarket(Activity welcome, boolean mandatory) {
        // The config is patched before the market is picked, so the version check that the pick
        // triggers reads the newer version; the mandatory flag goes in as a bare JSON boolean.
        server.patchConfig("de-DE", "{\"app_version_info\": {\"latest_version\": \"2.0.10\", \"mandatory_update\": " + mandatory + "}}");
        waitFor("the welcome screen", () -> welcome.findViewById(R.id.languagePckr).isShown());
        click(welcome, R.id.languagePckr);
        Activity language = next(LubricantsLanguageActivity.class);
        // Row 0 is clicked only after the adapter has filled, since a click on an empty list would
        // pick nothing.
        waitFor("the markets", () -> ((ListView) language.findViewById(R.id.languageListView)).getAdapter().getCount() > 0);
        clickItem(language, R.id.languageListView, 0);
        back();
        return dialog();
    }

    @Test
    public void mandatoryUpdateOnlyOpensTheStore() {
        Activity welcome = launch(LubricantsWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        Dialog dialog = chooseOutdatedMarket(welcome, true);
        assertEquals("[Es gibt eine neue Version der App. Bitte aktualisieren Sie die App, um fortzufahren.][Aktualisieren]", texts(dialog));
        // button1 is the positive button, here the dialog's only one.
        click(dialog, android.R.id.button1);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.example/store/apps/details?id=com.cynovia.sitibv.lubematch", store.getDataString());
        // A mandatory update leaves no way into the app, so the welcome screen must be finishing.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void optionalUpdateCanWait() {
        Activity welcome = launch(LubricantsWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        Dialog dialog = chooseOutdatedMarket(welcome, false);
        assertEquals("[Eine neue Version der App ist verfügbar.][Später][Aktualisieren]", texts(dialog));
        // button2 is the negative button, the one that postpones the update.
        click(dialog, android.R.id.button2);
        // Postponing still applies the chosen market, whose label then shows on the welcome
        // screen.
        waitFor("the market", () -> texts(welcome).contains("[Deutschland - Deutsch]"));
        assertFalse(welcome.isFinishing());
        assertTrue(welcome.findViewById(R.id.continueButton).isEnabled());
    }
}
