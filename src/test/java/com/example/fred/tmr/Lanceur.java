/*
 * Runs the app's launcher screen under Robolectric and reports what it shows, as text on standard
 * output. demarreLanceur asks the package manager for the launch intent, and demarre turns any
 * intent with an explicit component into a fully set-up activity; MainActivityTest reuses both.
 * lance walks the screen's view tree through afficheBoutons, then for each requested button taps
 * it and feeds the intent the tap recorded back into demarre. The tap must come before the shadow
 * is asked for the next started intent.
 */
package com.example.fred.tmr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, started by the README's command: launches the manifest's launcher activity,
 * prints its action bar title and its radio buttons' labels, then taps each button named in the
 * system property "boutons" and prints the result screen that the tap opened.
 */
@RunWith(RobolectricTestRunner.class)
public class Lanceur {

    @Test
    public void lance() throws Exception {
        // The cast fails with a ClassCastException if the launcher activity does not extend
        // AppCompatActivity.
        AppCompatActivity ecran = (AppCompatActivity) demarreLanceur();
        System.out.println("Barre d'action : " + ecran.getSupportActionBar().getTitle());
        afficheBoutons(ecran.findViewById(android.R.id.content));

        // With no property the default "" splits into one empty name, which the check below skips;
        // "b1, ,b3" gives "b1", " " and "b3", and the middle one is skipped.
        String boutons = System.getProperty("boutons", "");
        for (String nom : boutons.split(",")) {
            if (nom.trim().isEmpty()) {
                continue;
            }
            // getIdentifier returns 0 for an unknown name, and the next line maps that to null
            // instead of calling findViewById with 0.
            int id = ecran.getResources().getIdentifier(nom.trim(), "id", ecran.getPackageName());
            View bouton = id == 0 ? null : ecran.findViewById(id);
            // A view that exists but is not a RadioButton is reported as missing, the same as an
            // unknown name.
            if (!(bouton instanceof RadioButton)) {
                System.out.println("\nPas de bouton " + nom.trim() + " sur cet écran.");
                continue;
            }
            bouton.performClick();
            // Each tap must start an activity through an explicit component; otherwise the popped
            // intent is null and demarre throws.
            Activity resultat = demarre(shadowOf(ecran).getNextStartedActivity());
            System.out.println("\n[" + ((RadioButton) bouton).getText() + "]");
            // The started screen must contain views with the ids titre and texte, or these casts
            // dereference null.
            System.out.println(((TextView) resultat.findViewById(R.id.titre)).getText());
            System.out.println(((TextView) resultat.findViewById(R.id.texte)).getText());
        }
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER, as the host does. */
    static Activity demarreLanceur() throws ClassNotFoundException {
        Context contexte = RuntimeEnvironment.getApplication();
        return demarre(contexte.getPackageManager().getLaunchIntentForPackage(contexte.getPackageName()));
    }

    static Activity demarre(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> classe =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through creation, start and resume, so its views exist before
        // any lookup.
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    private static void afficheBoutons(View vue) {
        // The recursion is depth-first in child order, so labels print in layout order; each
        // RadioButton needs an id, because getResourceEntryName throws for one that has none.
        if (vue instanceof RadioButton) {
            System.out.println("  " + vue.getResources().getResourceEntryName(vue.getId())
                    + " : " + ((RadioButton) vue).getText());
        } else if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                afficheBoutons(((ViewGroup) vue).getChildAt(i));
            }
        }
    }
}
