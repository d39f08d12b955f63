package com.telnero.model;

/**
 * Stand-in for the VIN OCR engine's LicInfo (a native engine not served by any registry): the
 * licence fields this app fills from VINAPI.
 */
public class LicInfo {

    public String ocrVersion;
    public String endTime;
    public String licType;
    public String platFrom;
    public int productCount;
    public String licVersion;
    /** Product names, each followed by a comma. */
    public String productStr;
}
