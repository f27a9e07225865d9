/*
 * Checked exception carrying no message or cause; only its type conveys the error.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils;

public class SqlException extends Exception {
    private static final long serialVersionUID = 1L;

    public SqlException()
    {
        super();
    }
}
