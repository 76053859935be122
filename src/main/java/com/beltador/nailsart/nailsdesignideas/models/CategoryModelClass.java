package com.beltador.nailsart.nailsdesignideas.models;

/**
 * One category as returned by the server: an id, a name and an image reference.
 */
public class CategoryModelClass {
    /**
     * Gson matches JSON keys to these field names, so renaming a field changes what is read.
     */
    String categoryId;
    String categoryName;
    String categoryImage;

    public CategoryModelClass(String categoryId, String categoryName, String categoryImage) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
