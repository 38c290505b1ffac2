/*
 * Groups a list of Category objects with a second list whose elements are typed only as Object. It
 * defines no toString, so printing it gives the default Object form.
 */
package com.talrilix.app.POJO2.Home;

import java.util.List;

public class Result {

    public List<Category> categories;

    /**
     * Elements are typed Object, so callers must check and cast each one before using it.
     */
    public List<Object> categories_data;

    public Result(List<Category> categories, List<Object> categories_data) {
        this.categories = categories;
        this.categories_data = categories_data;
    }

    public List<Category> getCategories ()
    {
        return categories;
    }

    public void setCategories (List<Category> categories)
    {
        this.categories = categories;
    }

    public List<Object> getCategories_data ()
    {
        return categories_data;
    }

    public void setCategories_data (List<Object> categories_data)
    {
        this.categories_data = categories_data;
    }
}
