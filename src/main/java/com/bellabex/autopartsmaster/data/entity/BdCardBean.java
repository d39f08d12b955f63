/*
 * Name, address, company and mobile fields, each held as a string list.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class BdCardBean {
    public List<String> NAME;
    public List<String> ADDR;
    public List<String> COMPANY;
    public List<String> MOBILE;
}
