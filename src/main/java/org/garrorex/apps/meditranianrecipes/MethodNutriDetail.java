/*
 * Shows one recipe's method steps and its nutrition text. onCreate reads the FoodItem passed under
 * the "recipie" extra. addmethod then splits the item's method text into lines and inflates one
 * methoditem row per line into the methods container. Last, the nutrition TextView is filled from
 * the same item. addmethod reads fItem, so it must run after the extra has been read.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MethodNutriDetail extends AppCompatActivity {
    FoodItem fItem;
    TextView nutritiions;
    int index;
    LayoutInflater inflater;
    String[] ingredientArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_method_nutri_detail);
        Toolbar toolbar = (Toolbar) findViewById(org.garrorex.apps.sandwich.R.id.toolbar);
        setSupportActionBar(toolbar);

        // The caller must put a serializable FoodItem under "recipie". Both addmethod and the
        // nutrition line below read fItem, so this extra is a precondition of the whole screen.
        fItem = (FoodItem) getIntent().getSerializableExtra("recipie");
        addmethod();
        nutritiions = (TextView)findViewById(R.id.nutritionalfacts) ;
        nutritiions.setText(fItem.getNutriInfo());
    }

    public void addmethod() {
        // Matches both \n and \r\n line ends, so text with Windows line breaks leaves no stray \r
        // in a step. An empty line between steps still becomes an empty row.
        String delims = "\\r?\\n";
        String[] methodLines = fItem.getMethod().split(delims);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        LinearLayout rootView;
        View childView;
        TextView text;
        rootView = (LinearLayout) findViewById(R.id.methods);

        for (index = 0; index < methodLines.length; index++) {
            // Passing rootView with attachToRoot false lets the row take its layout params from
            // the container. The addView call on the next line then attaches it.
            childView = inflater.inflate(R.layout.methoditem, rootView, false);
            rootView.addView(childView);

            text = (TextView) childView.findViewById(R.id.text);
            // Only the step's own leading number and its dot go; for the first line "1. Chop"
            // becomes " Chop".
            text.setText(methodLines[index].replaceAll("^" + (index + 1) + "\\.", ""));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
