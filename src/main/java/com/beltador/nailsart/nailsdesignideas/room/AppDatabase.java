/*
 * A Room database at schema version 1 with one table, FavouriteDesign, reached through the RoomDao
 * that roomDao returns.
 */
package com.beltador.nailsart.nailsdesignideas.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {FavouriteDesign.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract RoomDao roomDao();
}
