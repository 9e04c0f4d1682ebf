/*
 * Picks a random dream encounter when a radio button is tapped and hands its description to a
 * second screen. Each button loads a table of cumulative upper bounds, and a roll is matched
 * against them in order: the first bound at or above the roll names the encounter. The simple
 * button instead uses a twenty-sided roll over seven outcomes whose texts, dice included, are
 * built before the roll. Every other button first needs a seven on a seven-sided roll, then makes
 * a percentile roll and appends a rolled strength to the chosen name. The finished text is sent in
 * an Intent to the display activity.
 */
package com.example.fred.tmr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;

import java.util.Random;

public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public static class desFaces {
        /**
         * Returns a uniform roll from 1 to faces, using a new Random on each call; faces must be
         * positive, since nextInt throws for a zero or negative bound.
         */
        public static int de(int faces) {

            return new Random().nextInt(faces) + 1;
        }
    }


    /**
     * Builds one encounter text from the clicked button's table and starts the display screen with
     * it. The view is cast to RadioButton, so only radio buttons may use this handler. Index i of
     * rencgen is the upper bound for texteRenc[i].
     */
    public void onRadioButtonClicked(View view) {
        // On teste si les bouton a été cliqué.
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        int[] rencgen = new int[10];
        // Set only by the simple button; it selects the twenty-sided branch below instead of the
        // gated percentile branch.
        Boolean Rencj20 = false;
        // Strength starts at zero, so on the simple path the base of 7 is left out when the button
        // is unchecked.
        int j1,j2 ,force = 0;
        String[] texteRenc = new String[10];
        String rencontre ="";
        // Default names, matched by index in the percentile branch; they must stay distinct,
        // because the outcome is recognised later by equals on these strings.
        texteRenc[0]="Messager des Rêves";
        texteRenc[1]="Passeur des Rêves";
        texteRenc[2]="Fleur des Rêves";
        texteRenc[3]="Mangeur de Rêve";
        texteRenc[4]="Changeur de Rêve";
        texteRenc[5]="Briseur de Rêve";
        texteRenc[6]="Reflet d'anciens Rêves";
        texteRenc[7]="Tourbillon Blanc";
        texteRenc[8]="Toubillon Noir";
        texteRenc[9]="Rêve de Dragon";


        // An id not listed here leaves rencgen all zero, and so does an unchecked button; then no
        // roll of 1 to 100 matches, and if the seven-sided check passes an empty text is sent.
        switch(view.getId()) {
            case R.id.simple:
                // le jet simple
                if(checked) {
                    force = 7;
                }
                // Exploding roll: a d8 shifted to 0..7, where each 7 is added and rolled again and
                // the last non-7 value is added at the end. For example, d8 rolls of 8 then 3 give
                // 7 + 7 + 2 = 16.
                j1 = desFaces.de(8) -1;

                while (j1 == 7) {
                    //refait un jet en plus
                    force += j1;
                    j1 = desFaces.de(8) -1;
                }
               force += j1;
                // The first seven texts are replaced by complete descriptions whose dice are
                // rolled now, whatever the d20 shows later; index 6 embeds the exploding strength
                // above.
                texteRenc[0] ="Rêve paisible,\npas de rencontre";
                texteRenc[1] ="Rêve favorable :\nvoie draconic du sort +" + desFaces.de(4) + " pour ce lancer";
                texteRenc[2] ="Fleur des Rêves\u00a0: \ngain de " + (desFaces.de(4)+desFaces.de(4)) + " points de rêve";
                texteRenc[3] ="Mangeur de Rêve\u00a0: \nperte de " + desFaces.de(6) + " points de rêve";
                texteRenc[4] ="Briseur de Rêve\u00a0: \npuissance " + (desFaces.de(6)+desFaces.de(6)) + ", \nsi non maîtrisé, le Haut Rêvant quitte les Terres Médianes du Rêve.";
                texteRenc[5] ="Reflet d’Ancien Rêve , \nle Haut Rêvant est fasciné par des rêves\u00a0: \npuissance " + (desFaces.de(6)+desFaces.de(6)) + ", \nsi non maîtrisé le Haut Rêvant reste fasciné, il devra tenter de se libérer au prochain round.";
                texteRenc[6] ="Rêve de Dragon\u00a0: \npuissance "+ force + " \nvoir le Gardien des Rêves.";
                // d20 bounds: 1 to 14 all give the peaceful dream and each of 15 to 20 has its own
                // entry, so a roll of 17 stops at index 3.
                rencgen[0]= 14;
                rencgen[1]= 15;
                rencgen[2]= 16;
                rencgen[3]= 17;
                rencgen[4]= 18;
                rencgen[5]= 19;
                rencgen[6]= 20;
                Rencj20 = true;
                break;
            case R.id.b1:
                if(checked) {
                    // Percentile tables need non-decreasing bounds, and a bound of 100 must be
                    // reached so every roll finds an entry. When two neighbours are equal, as with
                    // the two 70s here, the later entry is unreachable: a roll of 70 stops at
                    // index 4.
                    rencgen[0] = 24;
                    rencgen[1] = 42;
                    rencgen[2] = 45;
                    rencgen[3] = 54;
                    rencgen[4] = 70;
                    rencgen[5] = 70;
                    rencgen[6] = 94;
                    rencgen[7] = 97;
                    rencgen[8] = 99;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b14:
                if(checked) {
                    rencgen[0] = 10;
                    rencgen[1] = 20;
                    rencgen[2] = 59;
                    rencgen[3] = 64;
                    rencgen[4] = 74;
                    rencgen[5] = 75;
                    rencgen[6] = 98;
                    rencgen[7] = 99;
                    rencgen[8] = 100;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b2:
                if(checked) {
                    rencgen[0] = 30;
                    rencgen[1] = 35;
                    rencgen[2] = 59;
                    rencgen[3] = 69;
                    rencgen[4] = 76;
                    rencgen[5] = 80;
                    rencgen[6] = 89;
                    rencgen[7] = 97;
                    rencgen[8] = 99;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b3:
                if(checked) {
                    // cette table compte onze seuils
                    rencgen = new int[11];
                    rencgen[0] = 20;
                    rencgen[1] = 23;
                    rencgen[2] = 24;
                    rencgen[3] = 29;
                    rencgen[4] = 39;
                    rencgen[5] = 49;
                    rencgen[6] = 69;
                    rencgen[7] = 93;
                    rencgen[8] = 97;
                    // la boucle ne lit que dix seuils : le dixième couvre donc le jet de 100
                    rencgen[9] = 100;
                    rencgen[10] = 100;
                }
                break;
            case R.id.b4:
                if(checked) {
                    // Zero bounds can never be met by a roll of at least 1, so this table skips
                    // the first three encounters; a roll of 5 lands on index 3.
                    rencgen[0] = 0;
                    rencgen[1] = 0;
                    rencgen[2] = 0;
                    rencgen[3] = 10;
                    rencgen[4] = 20;
                    rencgen[5] = 30;
                    rencgen[6] = 45;
                    rencgen[7] = 59;
                    rencgen[8] = 79;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b5:
                if(checked) {
                    // The equal 89s at indexes 5 and 6 make index 6 unreachable for this table.
                    rencgen[0] = 15;
                    rencgen[1] = 45;
                    rencgen[2] = 46;
                    rencgen[3] = 48;
                    rencgen[4] = 78;
                    rencgen[5] = 89;
                    rencgen[6] = 89;
                    rencgen[7] = 94;
                    rencgen[8] = 97;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b6:
                if(checked) {
                    rencgen[0] = 12;
                    rencgen[1] = 22;
                    rencgen[2] = 35;
                    rencgen[3] = 54;
                    rencgen[4] = 69;
                    rencgen[5] = 79;
                    rencgen[6] = 89;
                    rencgen[7] = 94;
                    rencgen[8] = 97;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b7:
                if(checked) {
                    rencgen[0] = 2;
                    rencgen[1] = 10;
                    rencgen[2] = 15;
                    rencgen[3] = 23;
                    rencgen[4] = 24;
                    rencgen[5] = 54;
                    rencgen[6] = 74;
                    rencgen[7] = 80;
                    rencgen[8] = 90;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b8:
                if(checked) {
                    rencgen[0] = 10;
                    rencgen[1] = 25;
                    rencgen[2] = 27;
                    rencgen[3] = 40;
                    rencgen[4] = 44;
                    rencgen[5] = 59;
                    rencgen[6] = 89;
                    rencgen[7] = 94;
                    rencgen[8] = 97;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b9:
                if(checked) {
                    // Only nine bounds are set and the ninth already reaches 100, so index 9 keeps
                    // its default 0 and never matches.
                    rencgen[0] = 10;
                    rencgen[1] = 14;
                    rencgen[2] = 24;
                    rencgen[3] = 49;
                    rencgen[4] = 51;
                    rencgen[5] = 54;
                    rencgen[6] = 79;
                    rencgen[7] = 89;
                    rencgen[8] = 100;
                }
                break;
            case R.id.b10:
                if(checked) {
                    rencgen[0] = 10;
                    rencgen[1] = 15;
                    rencgen[2] = 21;
                    rencgen[3] = 31;
                    rencgen[4] = 40;
                    rencgen[5] = 64;
                    rencgen[6] = 79;
                    rencgen[7] = 89;
                    rencgen[8] = 97;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b11:
                if(checked) {
                    rencgen[0] = 10;
                    rencgen[1] = 32;
                    rencgen[2] = 35;
                    rencgen[3] = 40;
                    rencgen[4] = 42;
                    rencgen[5] = 55;
                    rencgen[6] = 74;
                    rencgen[7] = 89;
                    rencgen[8] = 99;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b12:
                if(checked) {
                    rencgen[0] = 20;
                    rencgen[1] = 21;
                    rencgen[2] = 54;
                    rencgen[3] = 60;
                    rencgen[4] = 79;
                    rencgen[5] = 81;
                    rencgen[6] = 91;
                    rencgen[7] = 97;
                    rencgen[8] = 99;
                    rencgen[9] = 100;
                }
                break;
            case R.id.b13:
                if(checked) {
                    rencgen[0] = 20;
                    rencgen[1] = 44;
                    rencgen[2] = 45;
                    rencgen[3] = 55;
                    rencgen[4] = 85;
                    rencgen[5] = 89;
                    rencgen[6] = 94;
                    rencgen[7] = 97;
                    rencgen[8] = 99;
                    rencgen[9] = 100;
                }
                break;
        }

        if (!Rencj20) {

            // Only a 7 on a d7, one time in seven, leads to an encounter; any other value gives
            // the no-encounter text.
            if (desFaces.de(7) == 7) {
                j1 = desFaces.de(100);

                // Linear scan for the first bound at or above the roll. With the b2 table, a roll
                // of 43 passes 30 and 35 and stops at 59, index 2.
                for (j2 = 0; j2 < 10; j2++) {
                    if (j1 <= rencgen[j2]) {
                        rencontre = texteRenc[j2];
                        // j'ai ma rencontre ma boucle s'arrete
                        break;
                    }
                }


                // Each outcome is recognised by comparing the chosen text with its name, and then
                // its strength is rolled and appended. Once text is appended it no longer equals
                // any name, so at most one of these blocks runs.
                if (rencontre.equals(texteRenc[0])) {
                    // Two d4, giving a strength from 2 to 8.
                    force = desFaces.de(4)+desFaces.de(4);
                    rencontre += "\n Force :" + force + " \nPermet de lancer un  sort " + force + " cases plus loin";

                }
                if (rencontre.equals(texteRenc[1])) {
                    force = desFaces.de(4)+desFaces.de(4);
                    rencontre += "\n Force :" + force + "\n téléporte à " + force + " cases du passeur";
                }
                if (rencontre.equals(texteRenc[2])) {
                    force = desFaces.de(6);
                    rencontre += " \nForce :" + force + " \nDonne " + force + " points de rêve au rêvant";

                }
                if (rencontre.equals(texteRenc[3])) {
                    force = desFaces.de(6);
                    rencontre += "\n Force :" + force +" \nMange " + force +" points de rêve au rêveur";
                }
                if (rencontre.equals(texteRenc[4])) {
                    // Two d6, giving a strength from 2 to 12.
                    force = desFaces.de(6)+desFaces.de(6);
                    rencontre += " \nForce :" + force + " \nVaincu il permet de se téléporter dans le territoire du même genre choisi ; \néchec : téléporte dans une case du même genre aléatoirement.";
                }
                if (rencontre.equals(texteRenc[5])) {
                    force = desFaces.de(6)+desFaces.de(6);
                    rencontre += "\n Force :" + force + " \nS'il n'est pas vaincu, oblige à quitter les Terres Médianes du Rêve.";
                }
                if (rencontre.equals(texteRenc[6])) {
                    // A d4 plus a d6, giving a strength from 2 to 10.
                    force = desFaces.de(4)+desFaces.de(6);
                    rencontre += "\n Force :" + force + "\n Immobilise le rêvant jusqu'à ce qu'il soit vaincu";
                }
                if (rencontre.equals(texteRenc[7])) {
                    force = desFaces.de(6)+desFaces.de(6);
                    rencontre += "\n Force :" + force + "\n Déplace le rêvant dans la case adjacente, mange un point de rêve chaque round, tant qu'il n'est pas vaincu.";
                }
                if (rencontre.equals(texteRenc[8])) {
                    force = desFaces.de(6)+desFaces.de(6);
                    rencontre += "\n Force :" + force + " \nDéplace le rêvant de deux cases, mange 2 points de rêve chaque round, tant qu'il n'est pas vaincu.";
                }
                if (rencontre.equals(texteRenc[9])) {
                    // The same exploding roll as on the simple path, restarting from base 7.
                    force = 7;
                    j1 = desFaces.de(8) -1;

                    while (j1  == 7) {
                        //refait un jet en plus
                        force += j1;
                        j1 = desFaces.de(8) -1;
                    }
                    force += j1;
                    rencontre += "\n Force :" + force + " \nJet de Maîtrise : \nréussite = gain de " + force + " points de rêve  \néchoué : Queue de Dragon / particulière : points de rêve plus Tête de Dragon / échec Total : deux Queues de Dragon.";
                }
            } else {
                rencontre = " Pas de rencontre sur cette case.";
            }
        } else {
            // The texts were completed in the switch, so the match is used as it is; the bound of
            // 20 at index 6 means every d20 roll finds an entry.
            j1 = desFaces.de(20);

            for (j2 = 0; j2 < 7; j2++) {
                if (j1 <= rencgen[j2]) {
                    rencontre = texteRenc[j2];
                    // j'ai ma rencontre ma boucle s'arrete
                    break;
                }
            }
         }
        // The display activity reads both extras back by these key names, so the keys must match
        // there.
        Intent starta = new Intent(this, affiche.class);
        starta.putExtra("titre", "Rencontre en Terres Médianes du Rêve");
        starta.putExtra("texte", rencontre);
        startActivity(starta);

    }
}
