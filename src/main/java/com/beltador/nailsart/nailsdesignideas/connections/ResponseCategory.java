/*
 * Wraps the category list returned by myapi.getCategory. The constructor and setter store the
 * given list as is, without copying, so callers share it and null passes through.
 */
package com.beltador.nailsart.nailsdesignideas.connections;

import com.beltador.nailsart.nailsdesignideas.models.CategoryModelClass;

import java.util.List;

public class ResponseCategory {
    List<CategoryModelClass> categoryList;

    public ResponseCategory(List<CategoryModelClass> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryModelClass> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryModelClass> categoryList) {
        this.categoryList = categoryList;
    }
}
