package com.talrilix.app.POJO2.Plan;

import java.util.List;

/**
 * plans are the membership plans offered; features names every feature a plan may list in its
 * get_membership_features.
 */
public class Result {

    public List<Plan> plans;

    public List<String> features;

}
