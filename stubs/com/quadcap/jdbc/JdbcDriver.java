/*
 * Stand-in for the QED embedded database's JDBC driver, which no registry serves. It accepts
 * jdbc:qed:NAME[;create=true] and hands on to an embedded H2 database at ./NAME in the working
 * directory. Without create=true a database that does not exist yet is refused.
 */
package com.quadcap.jdbc;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcDriver implements Driver
{
    private static final String PREFIX = "jdbc:qed:";
    private static final String CREATE = ";create=true";
    /** H2's error code for a database that another process holds open. */
    private static final int DATABASE_ALREADY_OPEN = 90020;

    static
    {
        try
        {
            DriverManager.registerDriver(new JdbcDriver());
        }
        catch (SQLException ex)
        {
            throw new ExceptionInInitializerError(ex);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
        {
            return null;
        }
        String name = url.substring(PREFIX.length());
        boolean create = name.endsWith(CREATE);
        if (create)
        {
            name = name.substring(0, name.length() - CREATE.length());
        }
        try
        {
            return new org.h2.Driver().connect("jdbc:h2:./" + name + (create ? "" : ";IFEXISTS=TRUE"), info);
        }
        catch (SQLException ex)
        {
            if (ex.getErrorCode() == DATABASE_ALREADY_OPEN)
            {
                throw new SQLException(new IOException("lockfile: " + ex.getMessage()));
            }
            throw ex;
        }
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
