package com.galdenix.lib.dx;

import com.borland.dx.sql.dataset.Database;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Stand-in of the framework's data module: the one database, reached with the system properties
 * db.url, db.user and db.password.
 */
public class BDM {
    private static BDM singleton;
    private final Database database = new Database(
            System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test"),
            System.getProperty("db.user", "postgres"), System.getProperty("db.password", ""));

    public static synchronized BDM getDefault() {
        if (singleton == null) {
            singleton = new BDM();
        }
        return singleton;
    }

    public Database getDatabase() {
        return database;
    }

    /** The first column of the first row of a query, or null when it gives no row. */
    public Object getValue(String sql, Object... params) throws Exception {
        try (PreparedStatement ps = database.getJdbcConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    public interface Work {
        void run() throws Exception;
    }

    /** Runs the work in one transaction, or inside the one already open. */
    public void inTransaction(Work work) throws Exception {
        Connection c = database.getJdbcConnection();
        boolean own = c.getAutoCommit();
        c.setAutoCommit(false);
        try {
            work.run();
            if (own) {
                c.commit();
            }
        } catch (Exception ex) {
            if (own) {
                c.rollback();
            }
            throw ex;
        } finally {
            c.setAutoCommit(own);
        }
    }

    /** Runs an SQL script from the class path. */
    public void runScript(String resource) throws Exception {
        try (InputStream in = BDM.class.getResourceAsStream(resource);
             Statement st = database.getJdbcConnection().createStatement()) {
            st.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
