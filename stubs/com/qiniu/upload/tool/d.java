/*
 * Stand-in for the cloud storage SDK's PutPolicy: the fields of an upload policy, which AppUtils
 * writes out itself (a scope, h expires in seconds, o deadline; the others optional).
 */
package com.qiniu.upload.tool;

public final class d {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public long h;
    public String i;
    public int j;
    public int k;
    public long l;
    public String m;
    public String n;
    public long o;
    public String p;
    public long q;

    public d(String scope) {
        a = scope;
    }
}
