/*
 * Holds one movie record as public fields; Lombok generates accessors, equals, hashCode, toString,
 * and both an empty and an all-fields constructor.
 */
package com.talrilix.app.POJO2.Movie;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Result {
    /**
     * Dates, durations, flags and amounts are kept as raw strings, so any parsing or arithmetic
     * happens in callers.
     */
    public String id;
    public String age_rating;
    public String language;
    public List<String> get_genres;
    public String created;
    public String modified;
    public String name;
    public String description;
    public String poster_small_vertical_image;
    public String poster_large_vertical_image;
    public String poster_small_horizontal_image;
    public String poster_large_horizontal_image;
    public String duration;
    public String video_link;
    public String director_name;
    public String star_cast;
    public String trailer_link;
    public String published;
    public String membership_required;
    public String slug;
    public String production_house;
    public String producer_name;
    public String show_trailer_flag;
    public String purchase_type;
    public String rental_amount;
    public String rental_tenure_in_days;
    /**
     * The only primitive field; with the no-argument constructor it starts false rather than null.
     */
    public boolean has_rental;
}
