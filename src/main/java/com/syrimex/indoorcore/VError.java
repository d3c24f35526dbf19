package com.syrimex.indoorcore;

/**
 * Error information returned by the indoor core.
 */
public final class VError extends Exception {
    /**
     * Kept in its own field rather than passed to super, so getMessage() from Exception returns
     * null; read the text through getErrorMessage().
     */
    private int errorCode;
    private String errorMessage;

    /**
     * Constructor to create error information
     * @param errorCode
     *      negative error number is library error, while others are platform error.
     * @param errorMessage
     *      error message for error code.
     */
    public VError(int errorCode, String errorMessage) {
        // No cause and no message go to Exception; only the two fields below carry the error.
        super();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Get error code
     */
    public final int getErrorCode() {
        return errorCode;
    }

    /**
     * Get error message string
     */
    public final String getErrorMessage() {
        return errorMessage;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
