package com.dallevio.apps.utilities.fstats.helpers;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has an associated IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call {@link #getResult()}.
 */
public class IabException extends Exception {
    /**
     * Kept so callers can read the response code of the failure, not only the exception text.
     */
    IabResult mResult;

    public IabException(int response, String message) {

        this(new IabResult(response, message));
    }

    public IabException(int response, String message, Exception cause) {

        this(new IabResult(response, message), cause);
    }

    public IabException(IabResult r) {

        this(r, null);
    }

    /**
     * The exception text is the result's message, which already carries the response description,
     * so callers need not add it again.
     */
    public IabException(IabResult r, Exception cause) {

        super(r.getMessage(), cause);
        mResult = r;
    }

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getResult() { return mResult; }
}
