/*
 * Stand-in for the cloud storage SDK's configuration (the real SDK ships obfuscated under this
 * name): the keys and bucket that AppUtils signs upload tokens with. The storage hosts are the
 * stand-in server's.
 */
package com.qiniu.upload.tool;

public final class a {
    /** access key */
    public static String b = "stub-access-key";
    /** secret key */
    public static String c = "stub-secret-key";
    /** bucket */
    public static String g = "wxshop";
    /** upload host */
    public static String d = "http://up.storage.example";
    /** download domain */
    public static String e = "http://cdn.storage.example";
    /** User-Agent of the SDK's requests */
    public static String a = "QiniuAndroid/6.3.2";
}
