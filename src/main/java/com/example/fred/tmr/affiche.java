/*
 * Displays the title and text that arrive as Intent extras under the keys titre and texte in two
 * TextViews of its layout.
 */
package com.example.fred.tmr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class affiche extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affiche);

        Bundle extras = getIntent().getExtras();
        String strtitre = extras.getString("titre");

        extras = getIntent().getExtras();
        String strtexte = extras.getString("texte");

        // The layout must contain views with the ids titre and texte, otherwise findViewById
        // returns null.
        TextView tt = findViewById(R.id.titre);
        tt.setText(strtitre);
        TextView tx = findViewById(R.id.texte);
        tx.setText(strtexte);


    }
}
