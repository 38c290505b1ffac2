package com.talrilix.app.POJO2.Plan;

/**
 * Reply of GetPlan: the membership plans and the feature names under result.
 */
public class Root {
    public Result result;
}
