/*
 * Stand-in for Google's User Messaging Platform (not served by any registry here), written for
 * this project with only the members the app calls: consent comes back as obtained and every
 * form dismisses with no error.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
