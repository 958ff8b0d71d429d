package com.borland.dx.dataset;

/** Stand-in (replacement of the Borland data library): a failure of a data set operation. */
public class DataSetException extends RuntimeException {
    public DataSetException(String message, Throwable cause) {
        super(message, cause);
    }
}
