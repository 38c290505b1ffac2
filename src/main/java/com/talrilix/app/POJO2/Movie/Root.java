package com.talrilix.app.POJO2.Movie;

import lombok.Data;

/**
 * Reply of GetMovieData: one movie under result.
 */
@Data
public class Root {
    public Result result;
}
