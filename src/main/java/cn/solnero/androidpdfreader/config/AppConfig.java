/*
 * Holds the database file name passed to DbHelper.getInstance.
 */
package cn.solnero.androidpdfreader.config;

public class AppConfig {
    public static final String db_name = "pdf_reader.db";
}
