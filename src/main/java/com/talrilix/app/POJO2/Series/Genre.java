package com.talrilix.app.POJO2.Series;

import lombok.Data;

/**
 * One genre of a series. created is a timestamp as text; its first ten characters are the date.
 */
@Data
public class Genre {
    public String name;
    public String created;
}
