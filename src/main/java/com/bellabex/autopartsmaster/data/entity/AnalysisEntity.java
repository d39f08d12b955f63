/*
 * Holds integer counters for visits, customers, payments and public entries.
 */
package com.bellabex.autopartsmaster.data.entity;

public class AnalysisEntity {
    public int all_visit_count;
    public int customer_count;
    public int payment_count;
    public int public_count;
    public int visit_count;
}
