/*
 * Holds one series record as public fields, with Lombok generating accessors, equals, hashCode,
 * toString, an empty constructor and one taking every field; genres and episode sets are nested as
 * lists of other objects.
 */
package com.talrilix.app.POJO2.Series;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/*
 * ************************************************************************************************
 * This is POJO class. This holds series data.
 * Whenever we want to perform operation on series data, object of this class is used.
 * *************************************************************************************************
 */

public @Data @NoArgsConstructor @AllArgsConstructor @ToString class Result {

    /**
     * The all-args constructor takes fields in this declaration order, so reordering or inserting
     * fields changes its parameter list for every caller.
     */
    public String id;
    public String age_rating;
    public String language;
    public List<Genre> genres;
    public List<EpisodesSet> episodes_set;
    public String created;
    public String modified;
    public String name;
    public String description;
    public String poster_small_vertical_image;
    public String poster_large_vertical_image;
    public String poster_small_horizontal_image;
    public String poster_large_horizontal_image;
    public String director_name;
    public String star_cast;
    public String trailer_link;
    public String published;
    public String slug;
    public String production_house;
    public String producer_name;
    public String show_trailer_flag;
    public String purchase_type;
    /**
     * Rental amount and tenure are stored as text, so callers must parse them before any
     * arithmetic or comparison.
     */
    public String rental_amount;
    public String rental_tenure_in_days;
    /**
     * Unlike the other fields, this is a primitive: it defaults to false and cannot be null, and
     * Lombok names its getter isHas_rental.
     */
    public boolean has_rental;
}
