/*
 * Screen for a shopping list kept in a database through DatabaseHandler. Each ShoppingItem is
 * shown as a recipe reference with an ingredient line. onCreate loads all items, shows or hides
 * the empty-cart image and text, and binds a ShoppingListActivityAdapter. add_item_click opens a
 * dialog that inserts a new item and rebinds the list. Deletes happen in the adapter's rows, which
 * send an ACTION_MAIN broadcast. The receiver registered in onResume and unregistered in onPause
 * answers that broadcast with refreshAdapter, which reloads the list from the database.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class ShoppingListActivity extends AppCompatActivity {
    ShoppingItem sItem;
    List<ShoppingItem> contacts;
    DatabaseHandler db;
    ShoppingListActivityAdapter lvfa;
    ListView lv;
    /**
     * Set to this activity in onCreate so the inner listeners can pass it to DatabaseHandler.
     */
    Context mContext ;
    ImageView add_item;
    ImageView cart ;
    TextView cart_txt;
    /**
     * A new receiver is created on each onResume and released in onPause. It therefore only hears
     * broadcasts while the screen is in front.
     */
    private BroadcastReceiver mReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        Toolbar toolbar = (Toolbar) findViewById(org.garrorex.apps.sandwich.R.id.toolbar);
        setSupportActionBar(toolbar);
        mContext = this;
        add_item = (ImageView)findViewById(R.id.add_recipes_data);
        cart = (ImageView)findViewById(R.id.cart_img);
        cart_txt = (TextView)findViewById(R.id.cart_txt);
        FloatingActionButton fab = (FloatingActionButton) findViewById(org.garrorex.apps.sandwich.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        db = new DatabaseHandler(this);

        add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_item_click();
            }
        });

        contacts = db.getAllContacts();
        // An empty list shows the empty-cart image and text, and any item hides them.
        if(contacts.size()<1){
            cart_txt.setVisibility(View.VISIBLE);
            cart.setVisibility(View.VISIBLE);
        }else{
            cart_txt.setVisibility(View.GONE);
            cart.setVisibility(View.GONE);
        }
        Log.d("Reading: ", Integer.toString(contacts.size()));

        lv = (ListView) findViewById(R.id.listView);
        // The adapter gets the same list object that contacts holds.
        lvfa = new ShoppingListActivityAdapter(this, contacts);
        lv.setAdapter(lvfa);

        for (ShoppingItem sItem : contacts) {
            String log = "Id: " + sItem.get_id() + " ,Name: " + sItem.getRecipeRefrence() + " ,Phone: " + sItem.shoppingItem;
            // Writing Contacts to log
            Log.d("Name: ", log);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. The activity lifecycle runs onResume before
        // onPause, so mReceiver is set by the time this line runs.
        unregisterReceiver(mReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from the database each time the screen comes back, so changes made
        // while it was away show up.
        lvfa.swapItems(db.getAllContacts());
        // The list adapter broadcasts ACTION_MAIN after deleting a row. This filter is what ties
        // that delete to refreshAdapter.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshAdapter();
            }
        };

        registerReceiver(mReceiver, filter);
        lvfa.swapItems(db.getAllContacts());
    }

    public void refreshAdapter() {
        // Empties the list object the current adapter holds, before a fresh list is fetched and
        // bound to a new adapter.
        contacts.clear();
        contacts = db.getAllContacts();
        // This path only shows the empty-cart views. Hiding them happens after an add in the
        // dialog.
        if(contacts.size()<1){
            cart_txt.setVisibility(View.VISIBLE);
            cart.setVisibility(View.VISIBLE);
        }
        // A new adapter replaces the old one on the ListView.
        lvfa = new ShoppingListActivityAdapter(this, contacts);
        lv.setAdapter(lvfa);
        lvfa.notifyDataSetChanged();

    }
    public void add_item_click(){
        LayoutInflater inflater = getLayoutInflater() ;
        // Inflated with no parent because the view goes straight into a Dialog.
        View view =  inflater.inflate(R.layout.addrecipesdata,null) ;

        final EditText name = (EditText) view.findViewById(R.id.editText3);
        final EditText list = (EditText) view.findViewById(R.id.editText4);
        ImageView closeButton = (ImageView)view.findViewById(R.id.closes) ;
        Button add = (Button) view.findViewById(R.id.add);
        final Dialog dialog = new Dialog(ShoppingListActivity.this);
        // Window features must be requested before setContentView, so this call has to come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are required; the check runs after trim, so whitespace-only input
                // counts as empty.
                if(!TextUtils.isEmpty(name.getText().toString().trim())&&!TextUtils.isEmpty(list.getText().toString().trim())) {
                    dialog.dismiss();
                    // A separate handler instance is made for this insert; the activity's db field
                    // is not used here.
                    DatabaseHandler db = new DatabaseHandler(mContext);

                    ShoppingItem sItem = new ShoppingItem();
                    // The second field (editText4) becomes the shopping item, and the first field
                    // (editText3) becomes the recipe reference.
                    sItem.setShoppingItem(list.getText().toString().trim());
                    sItem.setRecipeRefrence(name.getText().toString().trim());
                    db.addContact(sItem);

                    // Re-reading the database picks up the new row, and a new adapter is then
                    // bound to the ListView.
                    contacts = db.getAllContacts();
                    lvfa = new ShoppingListActivityAdapter(ShoppingListActivity.this, contacts);
                    lv.setAdapter(lvfa);
                    lvfa.notifyDataSetChanged();

                    // At least one item now exists, so the empty-cart views are hidden.
                    cart_txt.setVisibility(View.GONE);
                    cart.setVisibility(View.GONE);

                }else{
                    Toast.makeText(ShoppingListActivity.this,"Enter Some Information",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
