package com.bellabex.autopartsmaster.util;

import android.text.TextUtils;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;

/**
 * Which style of sub-group picture a brand shows. Brands listed in R.array.new_pic_brands have
 * the new pictures (outlines, smart pieces and hotspots from the image points) besides the old
 * ones; the user can switch between the two per brand, and the choice is stored under the brand
 * code ("oldPic" or "newPic"). Every other brand has the old pictures only.
 */
public class PicTypeUtils {

    /** The stored choice that selects the old pictures. */
    public static final String OLD_PIC = "oldPic";

    private PicTypeUtils() {
    }

    /** Whether the brand has both picture styles, so the switch button is offered. */
    public static boolean isShowSwitch(String brandCode) {
        if (TextUtils.isEmpty(brandCode)) {
            return false;
        }
        String[] brands = MainApplication.getAppContext().getResources().getStringArray(R.array.new_pic_brands);
        for (String brand : brands) {
            if (brand.equalsIgnoreCase(brandCode.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the brand's pictures are shown in the new style: the brand has them and the user
     * has not switched it to the old ones. Without a stored choice the new style is shown.
     */
    public static boolean isShowNewPic(String brandCode) {
        return isShowSwitch(brandCode) && !OLD_PIC.equals(PreferencesUtil.getString(brandCode));
    }
}
