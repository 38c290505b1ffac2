package com.talrilix.app.POJO2.Banner;

/**
 * One welcome banner. No screen reads its fields, so it declares none.
 */
public class WelcomeBanner {
}
