/*
 * Stand-in for the cloud storage SDK's signing failure.
 */
package com.qiniu.upload.tool;

public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
