package com.borland.dx.dataset;

/** Stand-in (replacement of the Borland data library): fills the calculated columns of a row. */
public interface CalcFieldsListener {
    void calcFields(ReadRow readRow, DataRow dataRow, boolean isPosted);
}
