package rallavel;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Receives column model events for one table; every callback is currently a no-op, so attaching it
 * changes no table behaviour.
 */
public class MyTableColumnModelListener implements TableColumnModelListener {

    JTable table;

	public MyTableColumnModelListener(JTable table) 
    {
      this.table = table;
    }

    public void columnAdded(TableColumnModelEvent e) 
    {
      // nothing to do
      @SuppressWarnings("unused")
      int f = e.getFromIndex();
      @SuppressWarnings("unused")
      int t = e.getToIndex();
    }

    public void columnRemoved(TableColumnModelEvent e) 
    {
      // nothing to do
      @SuppressWarnings("unused")
      int f = e.getFromIndex();
      @SuppressWarnings("unused")
      int t = e.getToIndex();
    }

    /**
     * The from and to indices are read but not used; a move from 2 to 4 reports f=2, t=4 here.
     */
    public void columnMoved(TableColumnModelEvent e) 
    {
      @SuppressWarnings("unused")
      int f = e.getFromIndex();
      @SuppressWarnings("unused")
      int t = e.getToIndex();
    }

    public void columnMarginChanged(ChangeEvent e) 
    {
    }

    public void columnSelectionChanged(ListSelectionEvent e) 
    {
    }

}
