/*
 * Receives column model events for the table handed to its constructor. Each of the five callbacks
 * has an empty body, so added, removed, moved or resized columns and column selection changes
 * trigger no action here.
 */
package rallavel;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

public class MyTableColumnModelListener implements TableColumnModelListener {

    JTable table;

	public MyTableColumnModelListener(JTable table) 
    {
      this.table = table;
    }

    public void columnAdded(TableColumnModelEvent e) 
    {
      // nothing to do
    }

    public void columnRemoved(TableColumnModelEvent e) 
    {
      // nothing to do
    }

    public void columnMoved(TableColumnModelEvent e) 
    {
    }

    public void columnMarginChanged(ChangeEvent e) 
    {
    }

    public void columnSelectionChanged(ListSelectionEvent e) 
    {
    }

}
