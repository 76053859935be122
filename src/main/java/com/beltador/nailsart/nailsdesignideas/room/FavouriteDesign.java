package com.beltador.nailsart.nailsdesignideas.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class FavouriteDesign {
    /**
     * Pass 0 for a new row: the insert binds 0 as NULL, so SQLite picks the key. A nonzero value
     * is kept as given and must not match an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    public int nId;
    public String nailsId;
    public String nailsCategory;
    public String nailsImage;

    public FavouriteDesign(int nId, String nailsId, String nailsCategory, String nailsImage) {
        this.nId = nId;
        this.nailsId = nailsId;
        this.nailsCategory = nailsCategory;
        this.nailsImage = nailsImage;
    }

    public int getnId() {
        return nId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }

    public String getNailsId() {
        return nailsId;
    }

    public void setNailsId(String nailsId) {
        this.nailsId = nailsId;
    }

    public String getNailsCategory() {
        return nailsCategory;
    }

    public void setNailsCategory(String nailsCategory) {
        this.nailsCategory = nailsCategory;
    }

    public String getNailsImage() {
        return nailsImage;
    }

    public void setNailsImage(String nailsImage) {
        this.nailsImage = nailsImage;
    }
}
