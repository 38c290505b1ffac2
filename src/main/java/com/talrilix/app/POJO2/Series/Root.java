package com.talrilix.app.POJO2.Series;

import lombok.Data;

/**
 * Reply of GetSeries: one series with its genres and episodes under result.
 */
@Data
public class Root {
    public Result result;
}
