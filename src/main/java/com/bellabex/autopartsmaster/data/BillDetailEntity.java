/*
 * Holds one bill line: amount, type, reason, creation time, remark and serial.
 */
package com.bellabex.autopartsmaster.data;

public class BillDetailEntity {
    public String amount;
    public String type;
    public String reason;
    public String creattime;
    public String remark;
    public String serial;
}
