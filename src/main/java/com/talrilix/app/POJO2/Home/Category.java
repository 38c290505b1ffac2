package com.talrilix.app.POJO2.Home;

import java.util.List;

/**
 * One row of the home page: its title and the titles it lists.
 */
public class Category {

    public String name;

    public List<CategoryItem> data;

}
