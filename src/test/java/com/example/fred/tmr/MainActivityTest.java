/*
 * Checks the main screen's layout, the dice-driven texts its buttons produce and the bounds of
 * MainActivity.desFaces.de. Before each test, lance builds a fresh launcher activity, so no
 * started intent is left over from an earlier test. tape clicks a button and checks that the
 * recorded intent targets affiche with the fixed title, then returns its text. verifie finds the
 * regex rule the text matches and asserts that the captured number lies within that rule's bounds.
 * Because the texts are random, each test taps many times and requires every expected outcome to
 * appear at least once.
 */
package com.example.fred.tmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String TITRE = "Rencontre en Terres Médianes du Rêve";
    /**
     * It is compared with equals, so the leading space must match exactly.
     */
    private static final String PAS_DE_RENCONTRE = " Pas de rencontre sur cette case.";
    /**
     * Order matters: the button at index i must be labelled "Table i+1".
     */
    private static final int[] TABLES = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6,
            R.id.b7, R.id.b8, R.id.b9, R.id.b10, R.id.b11, R.id.b12, R.id.b13, R.id.b14};

    // Each simple text, with the bounds of the dice that it shows.
    private static final Object[][] SIMPLES = {
            {"Rêve paisible,\npas de rencontre", 0, 0},
            {"Rêve favorable :\nvoie draconic du sort \\+(\\d+) pour ce lancer", 1, 4},
            {"Fleur des Rêves\u00a0: \ngain de (\\d+) points de rêve", 2, 8},
            {"Mangeur de Rêve\u00a0: \nperte de (\\d+) points de rêve", 1, 6},
            {"Briseur de Rêve\u00a0: \npuissance (\\d+), \nsi non maîtrisé.*", 2, 12},
            {"Reflet d’Ancien Rêve , \n.*\npuissance (\\d+), \nsi non maîtrisé.*", 2, 12},
            {"Rêve de Dragon\u00a0: \npuissance (\\d+) \nvoir le Gardien des Rêves\\.", 7, 999},
    };

    // Each encounter of the tables, with the bounds of its force.
    private static final Object[][] RENCONTRES = {
            {"Messager des Rêves\n Force :(\\d+) \nPermet de lancer .*", 2, 8},
            {"Passeur des Rêves\n Force :(\\d+)\n téléporte .*", 2, 8},
            {"Fleur des Rêves \nForce :(\\d+) \nDonne .*", 1, 6},
            {"Mangeur de Rêve\n Force :(\\d+) \nMange .*", 1, 6},
            {"Changeur de Rêve \nForce :(\\d+) \nVaincu .*", 2, 12},
            {"Briseur de Rêve\n Force :(\\d+) \nS'il n'est pas vaincu.*", 2, 12},
            {"Reflet d'anciens Rêves\n Force :(\\d+)\n Immobilise .*", 2, 10},
            {"Tourbillon Blanc\n Force :(\\d+)\n Déplace .*", 2, 12},
            {"Toubillon Noir\n Force :(\\d+) \nDéplace .*", 2, 12},
            {"Rêve de Dragon\n Force :(\\d+) \nJet de Maîtrise .*", 7, 999},
    };

    private MainActivity ecran;

    @Before
    public void lance() throws Exception {
        ecran = (MainActivity) Lanceur.demarreLanceur();
    }

    /** Taps the button and returns the text of the affiche screen that the tap started. */
    private String tape(int id) {
        ecran.findViewById(id).performClick();
        // Each call pops one recorded intent, so every tap in a loop sees only its own.
        Intent suivant = shadowOf(ecran).getNextStartedActivity();
        assertEquals(affiche.class.getName(), suivant.getComponent().getClassName());
        assertEquals(TITRE, suivant.getStringExtra("titre"));
        return suivant.getStringExtra("texte");
    }

    /** Returns the index of the rule that the text matches, failing when its dice are out of bounds. */
    private static int verifie(String texte, Object[][] regles) {
        for (int i = 0; i < regles.length; i++) {
            // DOTALL lets ".*" span the line breaks, and matches() requires the whole text; the
            // first matching rule wins.
            Matcher m = Pattern.compile((String) regles[i][0], Pattern.DOTALL).matcher(texte);
            if (m.matches()) {
                // A rule with no group, such as "Rêve paisible", scores 0 against bounds 0..0;
                // "gain de 5 points de rêve" captures 5, which lies within 2..8.
                int valeur = m.groupCount() == 0 ? 0 : Integer.parseInt(m.group(1));
                assertTrue(texte, valeur >= (int) regles[i][1] && valeur <= (int) regles[i][2]);
                return i;
            }
        }
        // fail throws, so the return below is only there to satisfy the compiler.
        fail("texte inattendu : " + texte);
        return -1;
    }

    @Test
    public void demarreAvecBarreEtQuinzeBoutons() {
        assertEquals("TMR", ecran.getSupportActionBar().getTitle());
        // The group is found through the simple button's parent, and each table button must share
        // that parent.
        RadioGroup groupe = (RadioGroup) ecran.findViewById(R.id.simple).getParent();
        assertTrue(groupe.getParent() instanceof ScrollView);
        // 15 is the simple button plus the 14 table buttons.
        assertEquals(15, groupe.getChildCount());
        assertEquals("Jet simple", ((RadioButton) ecran.findViewById(R.id.simple)).getText());
        for (int i = 0; i < TABLES.length; i++) {
            RadioButton bouton = ecran.findViewById(TABLES[i]);
            assertEquals(groupe, bouton.getParent());
            assertEquals("Table " + (i + 1), bouton.getText());
        }
    }

    @Test
    public void jetSimpleDonneLesSeptTextes() {
        boolean[] vus = new boolean[SIMPLES.length];
        // Fails if any of the seven texts never comes up in 400 taps.
        for (int n = 0; n < 400; n++) {
            vus[verifie(tape(R.id.simple), SIMPLES)] = true;
        }
        for (boolean vu : vus) {
            assertTrue(vu);
        }
    }

    @Test
    public void chaqueTableDonneRencontreOuNon() {
        // The flags are shared across all tables, so one encounter anywhere and one empty result
        // anywhere are enough to pass.
        boolean rencontre = false, aucune = false;
        for (int table : TABLES) {
            // b3 gets more draws, so that its d100 of 100 (one draw in 700) comes up.
            for (int n = 0; n < (table == R.id.b3 ? 10000 : 300); n++) {
                String texte = tape(table);
                if (texte.equals(PAS_DE_RENCONTRE)) {
                    aucune = true;
                } else {
                    verifie(texte, RENCONTRES);
                    rencontre = true;
                }
            }
        }
        assertTrue(rencontre && aucune);
    }

    @Test
    public void deResteEntreUnEtFaces() {
        // Seven slots let a roll index its own slot directly; slot 0 stays unused.
        boolean[] vus = new boolean[7];
        for (int n = 0; n < 1000; n++) {
            int jet = MainActivity.desFaces.de(6);
            assertTrue(jet >= 1 && jet <= 6);
            vus[jet] = true;
        }
        for (int face = 1; face <= 6; face++) {
            assertTrue(vus[face]);
        }
    }
}
