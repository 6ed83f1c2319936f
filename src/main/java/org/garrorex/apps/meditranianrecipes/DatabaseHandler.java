/*
 * Stores favourite recipe names and shopping-list lines in two SQLite tables and reads them back
 * as favouriteobject and ShoppingItem lists. Each public method opens the database, does one
 * insert, query or delete, and closes it again, so calls need no set-up or order and share no open
 * connection. Reads return rows in id order. The ids they fill in are what the delete methods
 * match on, so an object must come from a read before it can be deleted.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's SQLite database: the favourite recipes and the shopping list. Rows are removed by the
 * id that getAllFavourite and getAllContacts hand out.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "recipes";

    private static final String TABLE_FAVOURITES = "favourites";
    private static final String TABLE_SHOPPING = "shopping";
    private static final String KEY_ID = "id";
    private static final String KEY_RECIPE_NAME = "recipe_name";
    private static final String KEY_RECIPE_REFRENCE = "recipe_refrence";
    private static final String KEY_SHOPPING_ITEM = "shopping_item";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because the readers fetch all columns, taking id at index 0 and the
        // text columns after it. INTEGER PRIMARY KEY makes id the row id, so inserts that leave it
        // out get a fresh id from SQLite.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_RECIPE_NAME + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SHOPPING + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_RECIPE_REFRENCE + " TEXT," + KEY_SHOPPING_ITEM + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables before recreating them, so saved favourites and
        // shopping items are lost rather than carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOPPING);
        onCreate(db);
    }

    public void addFavourite(favouriteobject favourite) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RECIPE_NAME, favourite.getRecipeName());
        // Only the name is stored, and nothing makes names unique, so saving the same recipe twice
        // gives two rows.
        db.insert(TABLE_FAVOURITES, null, values);
        db.close();
    }

    public ArrayList<favouriteobject> getAllFavourite() {
        ArrayList<favouriteobject> favourites = new ArrayList<favouriteobject>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_FAVOURITES, null, null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            favouriteobject favourite = new favouriteobject();
            // The integer id is read back as text, so 7 becomes "7".
            favourite.setId_fav(cursor.getString(0));
            favourite.setRecipeName(cursor.getString(1));
            favourites.add(favourite);
        }
        cursor.close();
        db.close();
        return favourites;
    }

    public void deleteFavourite(favouriteobject favourite) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id string is bound as text, and the column's integer affinity lets "7" match id 7.
        // If no row matches, nothing is deleted.
        db.delete(TABLE_FAVOURITES, KEY_ID + " = ?", new String[]{favourite.getId_fav()});
        db.close();
    }

    public void addContact(ShoppingItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RECIPE_REFRENCE, item.getRecipeRefrence());
        values.put(KEY_SHOPPING_ITEM, item.getShoppingItem());
        db.insert(TABLE_SHOPPING, null, values);
        db.close();
    }

    public ArrayList<ShoppingItem> getAllContacts() {
        return getShoppingItems(null, null);
    }

    /**
     * The stored shopping items whose item is exactly this ingredient line.
     */
    public ArrayList<ShoppingItem> getRecipeName(String shoppingItem) {
        // Matching uses SQLite's default case-sensitive equality. The same item saved for two
        // recipes comes back as two entries, and no match gives an empty list.
        return getShoppingItems(KEY_SHOPPING_ITEM + " = ?", new String[]{shoppingItem});
    }

    public void deleteContact(ShoppingItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SHOPPING, KEY_ID + " = ?", new String[]{String.valueOf(item.get_id())});
        db.close();
    }

    private ArrayList<ShoppingItem> getShoppingItems(String selection, String[] selectionArgs) {
        ArrayList<ShoppingItem> items = new ArrayList<ShoppingItem>();
        SQLiteDatabase db = this.getWritableDatabase();
        // A null selection with null arguments returns every row, which is how getAllContacts gets
        // the whole list.
        Cursor cursor = db.query(TABLE_SHOPPING, null, selection, selectionArgs, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            ShoppingItem item = new ShoppingItem(cursor.getString(1), cursor.getString(2));
            // There is no setter for the id, so it is written to the package-visible field
            // directly; deleteContact later reads it back.
            item._id = cursor.getInt(0);
            items.add(item);
        }
        cursor.close();
        db.close();
        return items;
    }
}
