package com.telnero.utils;

import java.io.File;

/**
 * Settings of the VIN camera screens.
 */
public class VinConfig {

    /**
     * Folder for the cropped camera images. It lies under java.io.tmpdir, which Android sets to the
     * app's own cache folder, so no storage permission is needed.
     */
    public static final String saveImgPath = new File(System.getProperty("java.io.tmpdir"), "vin_images").getAbsolutePath();
}
