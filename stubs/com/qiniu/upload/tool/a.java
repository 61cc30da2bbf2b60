/*
 * Stand-in for the cloud storage SDK's configuration (the real SDK ships obfuscated under this
 * name): the keys and bucket that AppUtils signs upload tokens with, and the upload host, the
 * download domain and the User-Agent that ImageUploader uses. The storage hosts are the stand-in
 * server's (stubs/hosts).
 */
package com.qiniu.upload.tool;

public final class a {
    /** User-Agent of upload requests */
    public static String a = "QiniuAndroid/stand-in";
    /** upload host */
    public static String e = "http://up.storage.example";
    /** download domain */
    public static String h = "cdn.storage.example";
    /** access key */
    public static String b = "stub-access-key";
    /** secret key */
    public static String c = "stub-secret-key";
    /** bucket */
    public static String g = "wxshop";
}
