package com.borland.dx.dataset;

/** Stand-in (replacement of the Borland data library): a second cursor over another data set's storage. */
public class DataSetView extends DataSet {
    public DataSetView() {
        store = new StorageDataSet();
    }

    public void setStorageDataSet(StorageDataSet storage) {
        store = storage;
        row = -1;
    }
}
