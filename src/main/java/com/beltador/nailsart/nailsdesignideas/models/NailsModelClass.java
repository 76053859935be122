/*
 * A plain mutable holder for one nail design, kept as three strings: id, image and category.
 * FavouriteDesign holds the same three values and adds only its own nId key.
 */
package com.beltador.nailsart.nailsdesignideas.models;

public class NailsModelClass {
    String nailsId;
    String nailsImage;
    String nailsCategory;

    /**
     * No field is checked, so null values are stored exactly as given.
     */
    public NailsModelClass(String nailsId, String nailsImage, String nailsCategory) {
        this.nailsId = nailsId;
        this.nailsImage = nailsImage;
        this.nailsCategory = nailsCategory;
    }

    public String getNailsId() {
        return nailsId;
    }

    public void setNailsId(String nailsId) {
        this.nailsId = nailsId;
    }

    public String getNailsImage() {
        return nailsImage;
    }

    public void setNailsImage(String nailsImage) {
        this.nailsImage = nailsImage;
    }

    public String getNailsCategory() {
        return nailsCategory;
    }

    public void setNailsCategory(String nailsCategory) {
        this.nailsCategory = nailsCategory;
    }
}
