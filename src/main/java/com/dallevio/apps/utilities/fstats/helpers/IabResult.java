package com.dallevio.apps.utilities.fstats.helpers;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a
 * message (String). You can get those by calling
 * {@link #getResponse()} and {@link #getMessage()}, respectively. You
 * can check if a result is a success or a failure by calling {@link #isSuccess()} or {@link #isFailure()}.
 */
public class IabResult {
    int response;
    String message;
    public IabResult(int response, String message) {

        this.response = response;
        // A null, empty or whitespace-only message is replaced by the description of the code. Any
        // other message gets the description appended in brackets after "(response: ".
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDesc(response);
        }
        else {
            this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }
    public String getMessage() { return message; }
    public int getResponse() { return response; }
    public boolean isFailure() {

        return !isSuccess();
    }
    /**
     * Only code 0 counts as success; every other value, negative ones included, is a failure.
     */
    public boolean isSuccess() {

        // a response code of 0 means OK
        return response == 0;
    }
    @Override public String toString() { return "IabResult: " + getMessage(); }
}
