/*
 * Builds affiche directly from an explicit intent carrying "titre" and "texte" extras, without
 * going through the launcher. The test then checks that the screen has a support action bar and
 * shows both extras unchanged, newline included.
 */
package com.example.fred.tmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class afficheTest {

    @Test
    public void afficheTitreEtTexte() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), affiche.class)
                .putExtra("titre", "Un titre").putExtra("texte", "Un texte\nsur deux lignes");
        // setup runs the creation lifecycle before the views are read.
        affiche ecran = Robolectric.buildActivity(affiche.class, intent).setup().get();
        assertNotNull(ecran.getSupportActionBar());
        assertEquals("Un titre", ((TextView) ecran.findViewById(R.id.titre)).getText().toString());
        assertEquals("Un texte\nsur deux lignes", ((TextView) ecran.findViewById(R.id.texte)).getText().toString());
    }
}
