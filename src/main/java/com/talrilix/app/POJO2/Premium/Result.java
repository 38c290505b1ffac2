/*
 * Describes one content item with text details, image fields, a list of Genre entries and rental
 * terms. Lombok supplies the accessors, equals, hashCode, toString and both constructors.
 */
package com.talrilix.app.POJO2.Premium;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Result {
    public String name;
    public String description;
    public String duration;
    public String director_name;
    public String star_cast;
    public String production_house;
    public String producer_name;
    public String poster_small_vertical_image;
    public String poster_large_vertical_image;
    public String poster_small_horizontal_image;
    public String poster_large_horizontal_image;
    public ArrayList<Genre> genres;
    public String age_rating;
    public String language;
    public String content_type;
    public String slug;
    public String created;
    public int id;
    /**
     * With the no-argument constructor, the primitive fields default to 0, 0.0 and false, so an
     * unset value cannot be told apart from a real zero or false.
     */
    public double rental_amount;
    public int rental_tenure_in_days;
    public boolean has_rental;

}
