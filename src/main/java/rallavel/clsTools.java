/*
 * Collects static helpers for a Swing program backed by a JDBC database. Window bounds are saved
 * and restored per form name in tb_position, and table column widths per grid number in
 * tb_columns; clsReport reads those widths back through loadTableColumns to size its report
 * columns. show_results copies a ResultSet into a JTable's DefaultTableModel and installs
 * read-only cells and a renderer for numbers and check boxes, while the remaining methods parse
 * number text, trim strings and show error dialogs. Most methods catch SQLException, print it and
 * return, leaving defaults in place.
 */
package rallavel;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class clsTools
{



    /**
     * Applies the saved x, y, width b and height h for form to a frame; without a row for form,
     * reading the columns throws an SQLException that is printed, and the frame keeps its bounds.
     */
    public static void getWindowPosition(JFrame f, String form, Connection conn)
    {
        PreparedStatement stmt;
        try
        {
            stmt = conn.prepareStatement("SELECT * FROM tb_position WHERE form = ?");
            stmt.setString(1, form);

            ResultSet rs = stmt.executeQuery();
            rs.first();
            f.setLocation(rs.getInt("x"), rs.getInt("y"));
            f.setSize(rs.getInt("b"), rs.getInt("h"));
            stmt.close();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Same lookup as the JFrame overload, applied to a dialog.
     */
    public static void getWindowPosition(JDialog f, String form, Connection conn)
    {
        PreparedStatement stmt;
        try
        {
            stmt = conn.prepareStatement("SELECT * FROM tb_position WHERE form = ?");
            stmt.setString(1, form);

            ResultSet rs = stmt.executeQuery();
            rs.first();
            f.setLocation(rs.getInt("x"), rs.getInt("y"));
            f.setSize(rs.getInt("b"), rs.getInt("h"));
            stmt.close();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Stores bounds by trying an UPDATE first and inserting a new row when that did not change
     * exactly one row.
     */
    public static void setWindowPosition(String form, int x, int y, int b, int h, Connection conn)
    {
        PreparedStatement stmt;
        int updated = 0;
        try
        {
            stmt = conn.prepareStatement("UPDATE tb_position SET x=?, y=?, b=?, h=? WHERE form = ?");
            stmt.setInt(1, x);
            stmt.setInt(2, y);
            stmt.setInt(3, b);
            stmt.setInt(4, h);
            stmt.setString(5, form);

            updated = stmt.executeUpdate();
            stmt.close();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        // updated stays 0 if the UPDATE failed, so a failure also leads to an INSERT; if two rows
        // matched form, a third row is added.
        if(updated != 1)
        {
            try
            {
                stmt = conn.prepareStatement("INSERT INTO tb_position (x, y, b, h, form) VALUES (?, ?, ?, ?, ?) ");
                stmt.setInt(1, x);
                stmt.setInt(2, y);
                stmt.setInt(3, b);
                stmt.setInt(4, h);
                stmt.setString(5, form);
                stmt.executeUpdate();
                stmt.close();
            }
            catch (SQLException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads German-formatted numbers: "1.234,56" loses the dot, the comma becomes a point, and
     * "1234.56" parses to 1234.56. Text in English form such as "1.5" turns into 15; null or
     * non-numeric text throws.
     */
    public static Double convertStringToDouble(String s)
    {
        s = s.replace(".", "");
        s = s.replace(",", ".");
        return Double.valueOf(s);
    }

    /**
     * Caps s at l characters, e.g. ("Kostenart", 4) gives "Kost"; shorter strings come back whole.
     */
    public static String cutText(String s, int l)
    {
        int len = s.length();
        if (len > l)
            len = l;

        return s.substring(0, len);
    }

    /**
     * Holt sich aus einer Tabelle die nächste freie ID
     * @param conn Connection
     * @param tabelle String
     * @return int
     */
    public static int get_next_id(Connection conn, String tabelle)
    {
        // Scans all ids in ascending order and keeps the last, so the result is the highest id
        // plus one: ids 1, 2, 7 give 8, an empty table gives 1, and a failing query returns 0.
        int i = 0;
        try
        {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT id FROM " + tabelle + " ORDER BY id");
            while (rs.next())
            {
                i = rs.getInt(1);
            }
            i++;
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        return i;
    }

    /**
     * Requires a table whose model is a DefaultTableModel, or the cast below fails. Column names
     * come from the result set metadata, old rows are dropped, and all remaining rows of rs are
     * copied in cursor order.
     */
    public static void show_results(ResultSet rs, JTable tblZiel) throws SQLException
    {
        ResultSetMetaData rsmd = rs.getMetaData();
        int colNo = rsmd.getColumnCount();
        String[] tableColumnsName = new String[colNo];

        for (int i = 0; i < colNo; i++)
        {
            tableColumnsName[i] = rsmd.getColumnName(i + 1);
        }


        DefaultTableModel aModel = (DefaultTableModel) tblZiel.getModel();
        aModel.setColumnIdentifiers(tableColumnsName);
        aModel.setRowCount(0);

        while (rs.next())
        {
            Object[] objects = new Object[colNo];
            for (int i = 0; i < colNo; i++)
            {
                objects[i] = rs.getObject(i + 1);
            }
            aModel.addRow(objects);
        }

        tblZiel.setModel(aModel);

        // feste Spaltenbreite und nicht editierbare Zellen setzen
        for (int i = 0;i <= tblZiel.getModel().getColumnCount()-1; i++)
        {
            tblZiel.getColumnModel().getColumn(i).setPreferredWidth(100);
            // Each column gets a preferred width of 100 and an editor that refuses every edit.
            tblZiel.getColumnModel().getColumn(i).setCellEditor(new cell_editor());
        }

        // Nur eine Zeile selektierbar machen
        tblZiel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Alignment mit dem CellRenderer - kein Recht-Links
        final TableCellRenderer oldRenderer = tblZiel.getDefaultRenderer(Object.class);

        // DefaultTableModel reports Object as every column class, so this renderer receives all
        // cells.
        tblZiel.setDefaultRenderer(Object.class, new TableCellRenderer()
        {
            // Right-to-left orientation lets the label's default leading alignment place numbers
            // at the right edge.
            private JLabel jlbl = new JLabel()
            {
            {
                setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            }
        };
        private JCheckBox jchk = new JCheckBox(){{setComponentOrientation (ComponentOrientation.LEFT_TO_RIGHT);}};


        // Two decimals and grouping, e.g. 1234.5 shows as 1,234.50 with English locale symbols.
        private DecimalFormat df = new DecimalFormat("###,###,##0.00");

            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
            {
                // Boolean cells become a centered check box on the selection colour or a white
                // background.
                if (value instanceof Boolean)
                {
                    jchk.setText("");
                    if (isSelected)
                    {
                        jchk.setBackground(table.getSelectionBackground());
                    }
                    else
                    {
                        jchk.setBackground(Color.white);
                    }
                    jchk.setHorizontalAlignment(SwingConstants.CENTER);

                    // Boolean.valueOf returns the shared TRUE or FALSE constant, so the identity
                    // check on the next line holds.
                    Boolean checked = Boolean.valueOf(value.toString());
                    jchk.setSelected(checked == Boolean.TRUE);
                    jchk.setSize(5, 5);
                    return (jchk);
                }

                if (value instanceof Double)
                {
                    Double number = (Double) value;
                    String text = df.format(number.doubleValue());
                    jlbl.setText(text);
                    // Opaque so the background colour set below is actually painted.
                    jlbl.setOpaque (true);
                    jlbl.setFont(table.getFont());

                    if (isSelected)
                    {
                        jlbl.setBackground(table.getSelectionBackground());
                        jlbl.setForeground(table.getSelectionForeground());
                    }
                    else
                    {
                        jlbl.setBackground(Color.white);
                        jlbl.setForeground(table.getForeground());
                    }

                    return (jlbl);
                }
                else
                {
                    // Any other value type, including null, goes to the previous default renderer.
                    return (oldRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column));
                }
            }});

    }

    //Set the column information for a particular column.
    public static void setTableColumn(JTable table, int col,
                                      int width, boolean resizeable)
    {
        // col is an index in the column model's current order; a minimum width of 0 lets the user
        // drag the column down to nothing.
        TableColumn column = table.getColumnModel().getColumn(col);
        column.setPreferredWidth(width);
        column.setResizable(resizeable);
        column.setMinWidth(0);
    }

    /**
     * Turns two exception types into German messages about the selected record; any other
     * exception shows its own toString text.
     */
    public static void show_error(Component com, Exception ex)
    {
        String string_fehler = "";
        if (ex instanceof ArrayIndexOutOfBoundsException)
        {
            string_fehler = "Sie haben keinen Datensatz ausgewählt!";
        }
        else
        if(ex instanceof NullPointerException)
        {
            string_fehler = "Sie haben einen ungültigen Datensatz ausgewählt!";
        }
        else
        {
            string_fehler = ex.toString();
        }
        JOptionPane.showMessageDialog(com, string_fehler, "Fehler:", JOptionPane.ERROR_MESSAGE);
    }

    public static void set_selection(JTextField t)
    {
        t.selectAll();
    }

    public static void set_num_selection(JFormattedTextField t)
    {
    }

    /**
     * Replaces all saved widths of grid id_grid: deletes them, then inserts one row per column
     * with its current width, numbered by position in the current column order. If an insert
     * fails, the rest are skipped and the deleted rows stay gone.
     */
    public static void saveTableColumns(int id_grid, JTable tblZiel, Connection conn)
    {
        try
        {
            PreparedStatement stmt = conn.prepareStatement("DELETE FROM tb_columns WHERE id_grid = ?");
            stmt.setInt(1, id_grid);
            stmt.executeUpdate();
            stmt.close();

            int c = tblZiel.getColumnModel().getColumnCount();
            for (int i = 0; i < c; i++)
            {
                stmt = conn.prepareStatement("INSERT INTO tb_columns (id_grid, col_nr, w) VALUES (?, ?, ?)");
                stmt.setInt(1, id_grid);
                stmt.setInt(2, i);
                stmt.setInt(3, tblZiel.getColumnModel().getColumn(i).getWidth());
                stmt.executeUpdate();
                stmt.close();
            }
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 100 widths, filled from the rows of id_grid in col_nr order into slots 0, 1, 2 and
     * so on, whatever col_nr values are stored.
     */
    public static int[] loadTableColumns(int id_grid, Connection conn)
    {
        int[] widths = new int[100];
        try
        {
            PreparedStatement stmt = conn.prepareStatement("SELECT * FROM tb_columns WHERE id_grid = ? ORDER BY col_nr");
            stmt.setInt(1, id_grid);
            ResultSet rs = stmt.executeQuery();
            int c = 0;
            while (rs.next())
            {
                widths[c] = rs.getInt("w");
                c++;
            }
            stmt.close();
            // Slots 0 to 2 become 30 and slots 3 to 99 become 90 when 30 or less, e.g. stored
            // widths 10, 50, 0, 25 turn into 30, 50, 30, 90, and unfilled slots become 90. An
            // SQLException skips this step, leaving zeros.
            for (int j = 0; j<3;j++)
            {
                if(widths[j] <= 30)
                {
                    widths[j]=30;
                }
            }
            for (int j = 3; j<100;j++)
            {
                if(widths[j] <= 30)
                {
                    widths[j]=90;
                }
            }
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        return widths;
    }

    /**
     * Editor whose isCellEditable always answers false, so JTable never starts editing and never
     * asks for the null component.
     */
    private static class cell_editor implements TableCellEditor
    {
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            return null;
        }

        public Object getCellEditorValue()
        {
            return null;
        }

        public boolean isCellEditable(EventObject anEvent)
        {
            return false;
        }

        public boolean shouldSelectCell(EventObject anEvent)
        {
            return false;
        }

        public boolean stopCellEditing()
        {
            return false;
        }

        public void cancelCellEditing()
        {
        }

        public void addCellEditorListener(CellEditorListener l)
        {

        }

        public void removeCellEditorListener(CellEditorListener l)
        {
        }
    }

}
