package com.borland.dx.sql.dataset;

/** Stand-in (replacement of the Borland data library): a query, its parameters and the database it runs on. */
public class QueryDescriptor {
    private final Database database;
    private final String query;
    private final Object[] parameters;

    public QueryDescriptor(Database database, String query, Object... parameters) {
        this.database = database;
        this.query = query;
        this.parameters = parameters;
    }

    public Database getDatabase() { return database; }
    public String getQueryString() { return query; }
    public Object[] getParameters() { return parameters; }
}
