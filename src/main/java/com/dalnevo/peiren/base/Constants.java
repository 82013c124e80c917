/*
 * String type codes from "09" to "15", one per constant name, shared as static fields.
 */
package com.dalnevo.peiren.base;

public class Constants {
    public static final String Type_Student = "09";
    public static final String Type_Teacher = "10";
    public static final String Type_Adviser = "11";
    public static final String Type_Master = "12";
    public static final String Type_ZhanQU = "13";
    public static final String Type_XiangMu = "14";
    public static final String Type_Company = "15";
}
