package com.talrilix.app.POJO2.Upcoming;

import java.util.List;

/**
 * Reply of GetUpcoming: the titles still to come under result.
 */
public class Root {
    public List<Result> result;
}
