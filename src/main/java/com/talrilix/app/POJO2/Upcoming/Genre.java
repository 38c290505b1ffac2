package com.talrilix.app.POJO2.Upcoming;

/**
 * One genre of an upcoming title.
 */
public class Genre {
    public String name;
}
