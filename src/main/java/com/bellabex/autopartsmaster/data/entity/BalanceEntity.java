/*
 * Holds balance strings plus flags for password set and blocked.
 */
package com.bellabex.autopartsmaster.data.entity;

public class BalanceEntity {
    public boolean has_password;
    public boolean blocked;
    public String total_balance;
    public String balance;
}
