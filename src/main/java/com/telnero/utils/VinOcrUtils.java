/*
 * Static helpers around the VIN recognition engine. getOcrInfo reads the engine's licence details
 * into a LicInfo and passes them on to SDKMessageUtil.logSDKMassage. isFastClick debounces taps
 * using one shared static timestamp. getLicStopDate turns a year-month-day expiry date into a
 * warning string, with getDays and isLeap supplying month lengths.
 */
package com.telnero.utils;

import android.content.Context;
import android.text.format.Time;

import com.telnero.model.LicInfo;
import com.telnero.vin.VINAPI;

/**
 * @Description: vin识别相关工具
 */

public class VinOcrUtils {

    /**
     * Time in milliseconds of the last click that isFastClick accepted. It starts at 0, so the
     * first call is accepted.
     */
    private static long lastClickTime;

    /**
     * 获取授权信息数据
     * @param context
     * @param vinapi
     */
    public static void getOcrInfo(Context context, VINAPI vinapi ){

        LicInfo licInfo = new LicInfo();
        licInfo.ocrVersion = vinapi.VinGetVersionInfo();
        licInfo.endTime = vinapi.VinGetEndTime();
        licInfo.licType = vinapi.VinGetLicType();
        licInfo.platFrom = vinapi.VinGetPlatFrom();
        licInfo.productCount = vinapi.VinGetLicProductCount();
        licInfo.licVersion = vinapi.VinGetLicVersion();

        StringBuilder productBuilder = new StringBuilder();
        // Reads each product by index from 0 to productCount - 1, with a comma after every one.
        // Two products give "a,b,", and a count of zero leaves productStr empty.
        for(int i=0; i<licInfo.productCount; i++){
            productBuilder.append(vinapi.VinGetLicProduct(i));
            productBuilder.append(",");
        }
        licInfo.productStr = productBuilder.toString();

        // The engine singleton supplies VERSION_CODE, which is logged along with the collected
        // LicInfo, the constant 3 and the fixed licence file name.
        SDKMessageUtil.logSDKMassage(context, licInfo, 3, "96FC101BCEC73842B198.lic", VINAPI.getVinInstance().VERSION_CODE);

    }

    /**
     * Synchronized because it reads and writes the static timestamp. A rejected call does not move
     * the timestamp. Example: accepted at 1000, a call at 1400 returns true, and a call at 1600
     * returns false and stores 1600.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 输入到期时间,得到给用户提示的信息
     * @param licStopDate
     * @param warningDays
     */
    public static String getLicStopDate(String licStopDate, int warningDays){

        // Expects at least three dash-separated numeric parts. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] dateArray = licStopDate.split("-");
        int stopYear = Integer.parseInt(dateArray[0]);
        int stopMonth = Integer.parseInt(dateArray[1]);
        int stopDay = Integer.parseInt(dateArray[2]);

        Time currentTime = new Time();
        currentTime.setToNow();
        int nowYear = currentTime.year;
        // Time.month is zero-based, so 1 is added to compare with the one-based month in the
        // string.
        int nowMonth = (currentTime.month + 1);
        int nowDay = currentTime.monthDay;

        // The count includes today. A stop day of 20 and today the 18th gives 3, which is returned
        // only if warningDays is at least 3.
        if(stopYear == nowYear && stopMonth == nowMonth){
            //同年,同月
            int targetDay = stopDay - nowDay + 1;
            if(targetDay <= warningDays && targetDay > 0){
                 return targetDay + "天后授权到期，请您及时更换授权";
            }else if(targetDay <= 0){
                return "您的授权已经到期，请您及时更换授权";
            }
        }else if(stopYear == nowYear && ((stopMonth -nowMonth) == 1) && (stopDay < warningDays)){

            // The next-month case is only considered when the stop day is below warningDays.
            // Example: now March 30, stop April 2, warningDays 7 gives 31 + 2 - 30 + 1 = 4.
            int thisMonthDays = getDays(nowYear, nowMonth);
            int targetDay = thisMonthDays + stopDay - nowDay + 1;
            if(targetDay <= warningDays && targetDay > 0){
                return targetDay + "天后授权到期，请您及时更换授权";
            }else if(targetDay <= 0){
                return "您的授权已经到期，请您及时更换授权";
            }
        }else if(((stopYear - nowYear) == 1) && (stopMonth == 1) && (stopDay < warningDays)){

            // The fixed 32 is December's 31 days plus one for today. Example: now December 30,
            // stop January 3 gives 3 + 32 - 30 = 5.
            int targetDay = stopDay + 32 - nowDay ;
            if(targetDay <= warningDays && targetDay > 0){
                return targetDay + "天后授权到期，请您及时更换授权";
            }else if(targetDay <= 0){
                return "您的授权已经到期，请您及时更换授权";
            }

        }

        // Reached when the stop date is more than warningDays away or falls outside the three
        // cases, so callers get an empty string for "no warning".
        return "";
    }


    /**
     * Returns 0 for any month outside 1 to 12. February keeps the 28 or 29 chosen from isLeap.
     */
    public static int getDays(int year, int month) {
        int days = isLeap(year) ? 29 : 28;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            default:
                days = 0;
                break;
        }
        return days;

    }

    /**
     * Uses the Gregorian rule: century years are leap only when divisible by 400. So 1900 is
     * false, 2000 is true and 2024 is true.
     */
    private static boolean isLeap(int year) {
        boolean flag = false;
        if (year % 100 == 0) {
            if (year % 400 == 0) {
                flag = true;
            }
        } else {
            if (year % 4 == 0) {
                flag = true;
            }
        }
        return flag;
    }
}
