/*
 * Stand-in for JFreeReport's TableDataFactory: serves one table model under one query name.
 */
package org.jfree.report;

import javax.swing.table.TableModel;

public class TableDataFactory
{
    private final String name;
    private final TableModel model;

    public TableDataFactory(String name, TableModel model)
    {
        this.name = name;
        this.model = model;
    }

    /**
     * The table served under that query name, or null for any other name.
     */
    public TableModel queryData(String query)
    {
        return name.equals(query) ? model : null;
    }
}
