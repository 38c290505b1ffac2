package com.talrilix.app.POJO2.WebConfi;

import java.util.List;

/**
 * Reply of GetConfig: one entry per setting.
 */
public class Root {
    public List<Result> result;
}
