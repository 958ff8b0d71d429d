package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSetException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** Stand-in (replacement of the Borland data library): one JDBC connection, opened on first use. */
public class Database {
    private final String url, user, password;
    private Connection connection;

    public Database(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public synchronized Connection getJdbcConnection() {
        try {
            if (connection == null || connection.isClosed()) {
                connection = DriverManager.getConnection(url, user, password);
            }
            return connection;
        } catch (SQLException ex) {
            throw new DataSetException(ex.getMessage(), ex);
        }
    }
}
