/*
 * Stand-in for Google's User Messaging Platform (not served by any registry here), written for
 * this project with only the members the app calls: consent comes back as obtained and every
 * form dismisses with no error.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
