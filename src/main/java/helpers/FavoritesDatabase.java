package helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved favourites: each row holds an item's index in its full array and its type, "word" or
 * "sent". The file is always named here, so every screen shares one database.
 */
public class FavoritesDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favorites.db";

    public FavoritesDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The name argument is ignored, so callers may pass null.
        super(context, DATABASE_NAME, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no unique key, so adding the same index and type twice stores two rows, and
        // removeFavorite then deletes both.
        db.execSQL("CREATE TABLE favorites (item_index INTEGER NOT NULL, type TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change throws away every saved favourite.
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
    }

    public void addFavorite(int index, String type) {
        ContentValues values = new ContentValues();
        values.put("item_index", index);
        values.put("type", type);
        getWritableDatabase().insert("favorites", null, values);
    }

    public void removeFavorite(int index, String type) {
        getWritableDatabase().delete("favorites", "item_index = ? AND type = ?",
                new String[]{String.valueOf(index), type});
    }

    /**
     * The caller owns the cursor and must close it.
     */
    public Cursor getFavorites(String type) {
        return getReadableDatabase().rawQuery("SELECT item_index FROM favorites WHERE type = ?",
                new String[]{type});
    }

    /**
     * The favourites of one type with start <= index < end.
     */
    public Cursor getFavoritesInRange(int start, int end, String type) {
        // The bound strings compare as numbers because item_index has INTEGER affinity, so start
        // 50 and end 100 return 50 to 99, not a text ordering.
        return getReadableDatabase().rawQuery(
                "SELECT item_index FROM favorites WHERE item_index >= ? AND item_index < ? AND type = ?",
                new String[]{String.valueOf(start), String.valueOf(end), type});
    }
}
