/*
 * Turns a "year-month-day" birth date into the time elapsed until today as Chinese text of years,
 * months and days. A date still in the future gives "怀孕中", and empty or short input gives an empty
 * string.
 */
package cn.privirio.tech.util;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BaByAgeUtil {

    /**
     * 根据日期获取年龄
     * @param birthTime 出生日期，格式为 年-月-日
     */
    public static String getAge(String birthTime) {
        if (TextUtils.isEmpty(birthTime)) {
            return "";
        }
        String[] split = birthTime.split("-");
        // Fewer than three dash-separated parts returns an empty string. Extra parts are ignored.
        if(split.length<3){
            return "";
        }
        // A part that is not a number throws NumberFormatException.
        int birthYear = Integer.valueOf(split[0]);
        int birthMonth = Integer.valueOf(split[1]);
        int birthDay = Integer.valueOf(split[2]);
        //日历对象（Calendar 的月份从0开始）
        Calendar birthC = new GregorianCalendar(birthYear, birthMonth - 1, birthDay);
        //现在对象
        Calendar nowC = Calendar.getInstance();
        //求出年龄差距
        int y = nowC.get(Calendar.YEAR) - birthC.get(Calendar.YEAR);
        int m = nowC.get(Calendar.MONTH) - birthC.get(Calendar.MONTH);
        // If d is negative, a month is borrowed: birth day 25 and today's day 10 give d = -15, and
        // a 30-day previous month makes d 15 and lowers m by one.
        int d = nowC.get(Calendar.DAY_OF_MONTH) - birthC.get(Calendar.DAY_OF_MONTH);
        while (d < 0) {
            --m;
            nowC.add(Calendar.MONTH, -1);
            int days = nowC.getActualMaximum(Calendar.DAY_OF_MONTH);
            d += days;
        }

        // A negative month count borrows a year: m = -2 becomes 10 and y drops by one.
        if (m < 0) {
            m += 12;
            m %= 12;
            --y;
        }
        System.out.println("年龄：" + y + "岁" + m + "月" + d + "天");
        StringBuffer s = new StringBuffer();
        if(y>0){
            s.append(y);
            s.append("岁");
        }
        if(m>0){
            s.append(m);
            s.append("个月");
        }
        if(d>0){
            s.append(d);
            s.append("天");
        }
        // The three counts are all zero only on the birth date itself.
        if(y == 0 && m ==0 && d == 0){
            s.append("今日出生");
        }

        // "怀孕中" replaces the text when the birth date is still ahead (y negative).
        if(y < 0){
            s.setLength(0);
            s.append("怀孕中");
        }

        return String.valueOf(s);
    }
}
