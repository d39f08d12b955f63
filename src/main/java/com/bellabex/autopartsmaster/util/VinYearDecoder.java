package com.bellabex.autopartsmaster.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过VIN码判断车辆年份
 */
public class VinYearDecoder {

    /**
     * Keys are the tenth VIN character; values are model years.
     */
    private static final Map<Character, Integer> YEAR_MAP = new HashMap<>();

    static {
        YEAR_MAP.put('A', 1980);
        YEAR_MAP.put('B', 1981);
        YEAR_MAP.put('C', 1982);
        YEAR_MAP.put('D', 1983);
        YEAR_MAP.put('E', 1984);
        YEAR_MAP.put('F', 1985);
        YEAR_MAP.put('G', 1986);
        YEAR_MAP.put('H', 1987);
        YEAR_MAP.put('J', 1988);
        YEAR_MAP.put('K', 1989);
        YEAR_MAP.put('L', 1990);
        YEAR_MAP.put('M', 1991);
        YEAR_MAP.put('N', 1992);
        YEAR_MAP.put('P', 1993);
        YEAR_MAP.put('R', 1994);
        YEAR_MAP.put('S', 1995);
        YEAR_MAP.put('T', 1996);
        YEAR_MAP.put('V', 1997);
        YEAR_MAP.put('W', 1998);
        YEAR_MAP.put('X', 1999);
        YEAR_MAP.put('Y', 2000);
        YEAR_MAP.put('1', 2001);
        YEAR_MAP.put('2', 2002);
        YEAR_MAP.put('3', 2003);
        YEAR_MAP.put('4', 2004);
        YEAR_MAP.put('5', 2005);
        YEAR_MAP.put('6', 2006);
        YEAR_MAP.put('7', 2007);
        YEAR_MAP.put('8', 2008);
        YEAR_MAP.put('9', 2009);
        // These puts replace the entries above for the same keys, so the map holds only 2010 to
        // 2039: 'A' gives 2010 and '1' gives 2031. getModelYear moves a year still to come back
        // one 30-year cycle.
        YEAR_MAP.put('A', 2010);
        YEAR_MAP.put('B', 2011);
        YEAR_MAP.put('C', 2012);
        YEAR_MAP.put('D', 2013);
        YEAR_MAP.put('E', 2014);
        YEAR_MAP.put('F', 2015);
        YEAR_MAP.put('G', 2016);
        YEAR_MAP.put('H', 2017);
        YEAR_MAP.put('J', 2018);
        YEAR_MAP.put('K', 2019);
        YEAR_MAP.put('L', 2020);
        YEAR_MAP.put('M', 2021);
        YEAR_MAP.put('N', 2022);
        YEAR_MAP.put('P', 2023);
        YEAR_MAP.put('R', 2024);
        YEAR_MAP.put('S', 2025);
        YEAR_MAP.put('T', 2026);
        YEAR_MAP.put('V', 2027);
        YEAR_MAP.put('W', 2028);
        YEAR_MAP.put('X', 2029);
        YEAR_MAP.put('Y', 2030);
        YEAR_MAP.put('1', 2031);
        YEAR_MAP.put('2', 2032);
        YEAR_MAP.put('3', 2033);
        YEAR_MAP.put('4', 2034);
        YEAR_MAP.put('5', 2035);
        YEAR_MAP.put('6', 2036);
        YEAR_MAP.put('7', 2037);
        YEAR_MAP.put('8', 2038);
        YEAR_MAP.put('9', 2039);
    }

    /**
     * 从VIN码中提取车辆年份信息
     *
     * @param vin VIN码（17位字符串）
     * @return 车辆年份（如2020），若无法识别则抛出异常
     * @throws IllegalArgumentException 当VIN码格式不正确或年份字符无法识别时抛出
     */
    public static int getModelYear(String vin) {
        if (vin == null || vin.length() != 17) {
            throw new IllegalArgumentException("VIN码必须为17个字符");
        }

        // Index 9 is the tenth character. I, O, Q, U, Z, 0 and lowercase letters have no entry, so
        // they throw.
        char yearChar = vin.charAt(9);
        if (!YEAR_MAP.containsKey(yearChar)) {
            throw new IllegalArgumentException("无法识别的年份字符: " + yearChar);
        }
        int year = YEAR_MAP.get(yearChar);
        // The code repeats every 30 years. A model year beyond next year belongs to the earlier
        // cycle, e.g. '5' gives 2005, not 2035.
        if (year > Calendar.getInstance().get(Calendar.YEAR) + 1) {
            year -= 30;
        }
        return year;
    }

    /**
     * 验证VIN码是否有效
     *
     * @param vin VIN码字符串
     * @return 是否为有效的17位字符VIN码
     */
    public static boolean isValidVin(String vin) {
        // Checks length only, so a string that getModelYear rejects for its year character still
        // passes.
        return vin != null && vin.length() == 17;
    }
}
