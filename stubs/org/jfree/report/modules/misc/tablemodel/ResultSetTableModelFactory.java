/*
 * Stand-in for JFreeReport's ResultSetTableModelFactory: copies a result's rows into a table
 * model, with the result's column labels as column names.
 */
package org.jfree.report.modules.misc.tablemodel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class ResultSetTableModelFactory
{
    private static final ResultSetTableModelFactory instance = new ResultSetTableModelFactory();

    public static ResultSetTableModelFactory getInstance()
    {
        return instance;
    }

    /**
     * This stub always copies every row into memory, while JFreeReport can instead wrap a
     * scrollable result in a model that reads rows on demand.
     */
    public TableModel createTableModel(ResultSet rs) throws SQLException
    {
        ResultSetMetaData meta = rs.getMetaData();
        int columns = meta.getColumnCount();
        DefaultTableModel model = new DefaultTableModel(0, columns);
        Object[] names = new Object[columns];
        for (int i = 0; i < columns; i++)
        {
            names[i] = meta.getColumnLabel(i + 1);
        }
        model.setColumnIdentifiers(names);
        while (rs.next())
        {
            Object[] row = new Object[columns];
            for (int i = 0; i < columns; i++)
            {
                row[i] = rs.getObject(i + 1);
            }
            model.addRow(row);
        }
        return model;
    }
}
