/*
 * Drives the cost type list and its edit dialog through the main window's menu, using Gui on a
 * database emptied for each test. open() stores two employees and the given cost types with SQL,
 * then reopens frmMain so it reads them. The tests check the list's rows, the questions each
 * button asks, and where the dialogs reopen. beenden() closes the list and reads each cost type's
 * share per employee from the main table. The two employees' values of 100 and 300 split each cost
 * 1:3; for example, Miete at 1200 gives 300, 900 and a total of 1200.
 */
package rallavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

/**
 * The cost type jobs through frmMain's menu, frmKostenart and frmKostenartBearbeiten.
 */
public class KostenartTest {

    private frmMain main;

    /**
     * Disposes every window after each test, so no dialog or position handler carries over into
     * the next test.
     */
    @After
    public void tearDown() throws Exception {
        Gui.closeAll();
    }

    /** The cost type list over two employees of 100 and 300 hours, and the given cost types. */
    private frmKostenart open(String... kostenarten) throws Exception {
        // start() empties the tables, so only the rows inserted below exist.
        Gui.start();
        Gui.sql("INSERT INTO tb_mitarbeiter VALUES (1, true, false, 'Anna', 100, 30000, 6000, 0, 0, 1720, 200, 120)",
                "INSERT INTO tb_mitarbeiter VALUES (2, true, false, 'Bernd', 300, 30000, 6000, 0, 0, 1720, 200, 120)");
        Gui.sql(kostenarten);
        // The main window from start() has already read the empty tables, so it is closed and a
        // new one opened that shows the inserted rows.
        Gui.closeAll();
        main = Gui.open(false);
        Gui.menu(main, "Kostenarten bearbeiten ...");
        return Gui.window(frmKostenart.class);
    }

    /**
     * Adds a cost type through Neu ..., types both fields and saves, then waits until the edit
     * dialog has hidden.
     */
    private static void neu(frmKostenart f, String kostenart, String kosten) throws Exception {
        Gui.click(f, "Neu ...");
        frmKostenartBearbeiten e = Gui.window(frmKostenartBearbeiten.class);
        Gui.type(e.txtKostenart, kostenart);
        Gui.type(e.txtKosten, kosten);
        Gui.click(e, "Speichern");
        Gui.waitFor(() -> !e.isShowing());
    }

    /** Beenden, then the main table's cost type columns: headers, and the rows' shares. */
    private List<Object> beenden(frmKostenart f) throws Exception {
        Gui.click(f, "Beenden");
        // Beenden closes the connection, and frmMain opens a new one when it renders again
        Gui.waitFor(() -> !f.isShowing() && !frmMain.conn.isClosed());
        // Reads the main table only after it renders again on the new connection.
        JTable table = Gui.find(main, JTable.class, t -> true);
        List<Object> columns = new java.util.ArrayList<>();
        Gui.onEdt(() -> {
            // The loop reads from column 10 up to four columns before the end. Rows 0 and 1 are
            // the two employees and row 2 holds the totals.
            for (int c = 10; c < table.getColumnCount() - 4; c++) {
                columns.add(Arrays.asList(table.getColumnModel().getColumn(c).getHeaderValue(), table.getValueAt(0, c), table.getValueAt(1, c), table.getValueAt(2, c)));
            }
        });
        return columns;
    }

    @Test
    public void newCostTypeIsListedAndSharedOutInTheMainTable() throws Exception {
        frmKostenart f = open();
        neu(f, "Miete", "1200");
        neu(f, "Auto", "400");
        // The list is ordered by name, not by id: Auto with id 2 comes before Miete with id 1.
        // Auto at 400 splits 100 and 300.
        assertEquals(Arrays.asList(Arrays.asList(2, "Auto", 400.0), Arrays.asList(1, "Miete", 1200.0)), Gui.rows(f));
        assertEquals(Arrays.asList(Arrays.asList("Auto", 100.0, 300.0, 400.0), Arrays.asList("Miete", 300.0, 900.0, 1200.0)), beenden(f));
    }

    @Test
    public void changeByDoubleClickShowsAndSavesTheCostType() throws Exception {
        frmKostenart f = open("INSERT INTO tb_kostenarten VALUES (1, 'Miete', 1200)");
        JTable table = Gui.find(f, JTable.class, t -> true);
        Gui.select(table, 0);
        // A synthetic double click (click count 2) at 50,5 lands in the selected first row.
        Gui.later(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 50, 5, 2, false)));
        frmKostenartBearbeiten e = Gui.window(frmKostenartBearbeiten.class);
        // The edit dialog opens prefilled, with 1200 formatted as "1.200,00".
        assertEquals(Arrays.asList("Miete", "1.200,00"), Arrays.asList(e.txtKostenart.getText(), e.txtKosten.getText()));
        Gui.type(e.txtKostenart, "Büro");
        // Gui.type selects all first, so the new text replaces the old one.
        Gui.type(e.txtKosten, "2.400,00");
        Gui.click(e, "Speichern");
        Gui.waitFor(() -> !e.isShowing());
        assertEquals(Arrays.asList(Arrays.asList(1, "Büro", 2400.0)), Gui.rows(f));
        // 2400 split 1:3 gives 600 and 1800.
        assertEquals(Arrays.asList(Arrays.asList("Büro", 600.0, 1800.0, 2400.0)), beenden(f));
    }

    @Test
    public void deleteAsksAndNeedsASelection() throws Exception {
        frmKostenart f = open("INSERT INTO tb_kostenarten VALUES (1, 'Miete', 1200)", "INSERT INTO tb_kostenarten VALUES (2, 'Auto', 400)");
        Gui.click(f, "Löschen");
        assertEquals("Sie haben keinen Datensatz ausgewählt!", Gui.answer(JOptionPane.OK_OPTION));
        // Row 1 is Miete, because the list is ordered Auto, Miete.
        Gui.select(Gui.find(f, JTable.class, t -> true), 1);
        Gui.click(f, "Löschen");
        assertEquals("Wollen Sie wirklich die gewählte Kostenart aus der Datenbank löschen?", Gui.answer(JOptionPane.YES_OPTION));
        // Polled because the deletion and the refresh of the list happen after the question
        // closes.
        assertEquals(Arrays.asList(Arrays.asList(2, "Auto", 400.0)), Gui.waitFor(() -> Gui.rows(f).size() == 1 ? Gui.rows(f) : null));
        assertEquals(Arrays.asList(Arrays.asList("Auto", 100.0, 300.0, 400.0)), beenden(f));
    }

    @Test
    public void incompleteOrCancelledEntryStoresNothing() throws Exception {
        frmKostenart f = open();
        Gui.click(f, "Neu ...");
        frmKostenartBearbeiten e = Gui.window(frmKostenartBearbeiten.class);
        Gui.click(e, "Speichern");
        // Saving an empty entry asks the question; No hides the dialog without storing anything.
        assertEquals("Sie haben nicht alle erforderlichen Daten eingegeben. Wollen Sie das nachholen?", Gui.answer(JOptionPane.NO_OPTION));
        Gui.waitFor(() -> !e.isShowing());
        Gui.click(f, "Neu ...");
        // Must be a fresh dialog, not the one hidden above.
        frmKostenartBearbeiten e2 = Gui.waitFor(() -> Gui.find(null, frmKostenartBearbeiten.class, x -> x != e));
        // Typing sets the change flag, so Abbrechen asks before discarding.
        Gui.type(e2.txtKostenart, "Miete");
        Gui.click(e2, "Abbrechen");
        assertEquals("Wollen Sie wirklich die Eingabe verwerfen?", Gui.answer(JOptionPane.YES_OPTION));
        Gui.waitFor(() -> !e2.isShowing());
        assertTrue(Gui.rows(f).isEmpty());
    }

    @Test
    public void bothDialogsOpenWhereTheyWereClosed() throws Exception {
        frmKostenart f = open();
        // Each dialog is moved so that its closing handler stores a new place.
        Gui.move(f, 120, 130);
        Gui.click(f, "Neu ...");
        frmKostenartBearbeiten e = Gui.window(frmKostenartBearbeiten.class);
        Gui.move(e, 140, 150);
        Gui.type(e.txtKostenart, "Miete");
        Gui.click(e, "Speichern");
        Gui.waitFor(() -> !e.isShowing());
        beenden(f);
        // Without a window manager (Xvfb) a new dialog can still be mapped at 0,0, so the test
        // reads the place each dialog is given when frmMain and frmKostenart make it again.
        List<Point> given = new java.util.ArrayList<>();
        Gui.onEdt(() -> {
            // Anonymous subclasses record the place their constructors pass to setLocation,
            // without relying on where the window system maps them.
            new frmKostenart() {
                public void setLocation(int x, int y) {
                    given.add(new Point(x, y));
                }
            };
            new frmKostenartBearbeiten() {
                public void setLocation(int x, int y) {
                    given.add(new Point(x, y));
                }
            };
        });
        // The list dialog is made first, then the edit dialog, and each gets back the place it was
        // moved to.
        assertEquals(Arrays.asList(new Point(120, 130), new Point(140, 150)), given);
    }
}
