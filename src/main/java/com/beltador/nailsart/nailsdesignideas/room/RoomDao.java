/*
 * Defines the four operations on the FavouriteDesign table. They insert one row, delete every row
 * with a given nailsId, test whether such a row exists, and list all rows by descending nId.
 */
package com.beltador.nailsart.nailsdesignideas.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RoomDao {
    @Insert
    void saveDesign(FavouriteDesign favouriteDesign);

    @Query("DELETE FROM FavouriteDesign WHERE nailsId= :nailsId")
    void deleteDesign(String nailsId);

    @Query("SELECT EXISTS(SELECT * FROM FavouriteDesign WHERE nailsId= :nailsId)")
    Boolean is_design_exist(String nailsId);

    @Query("SELECT * FROM FavouriteDesign ORDER BY nId DESC")
    List<FavouriteDesign> getFavouriteDesign();

}
