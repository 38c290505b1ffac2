package com.talrilix.app.POJO2.Upcoming;

import java.util.List;

/**
 * One upcoming title. created and release_date_time are timestamps as text that begin with
 * "yyyy-MM-dd"; the two flags are the text "true" or "false".
 */
public class Result {
    public String name;
    public String description;
    public String age_rating;
    public String language;
    public List<Genre> genres;
    public String star_cast;
    public String director_name;
    public String poster_large_horizontal_image;
    public String trailer_link;
    public String show_trailer_flag;
    public String coming_soon_flag;
    public String release_date_time;
    public String created;
}
