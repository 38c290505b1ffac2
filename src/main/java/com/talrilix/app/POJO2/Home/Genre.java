package com.talrilix.app.POJO2.Home;

/**
 * One genre of a home listing entry.
 */
public class Genre {

    public String name;

    @Override
    public String toString() {
        return "Genre{" +
                "name='" + name + '\'' +
                '}';
    }
}
