/*
 * Drives the employee tasks of the main window's menu: new, change, status, delete and remove. The
 * dialog for new and changed employees is frmNeuerMitarbeiter. Each test builds its database
 * through start and then works only through menus, fields, buttons and answered dialogs. It checks
 * the outcome in the main table's rows, where column 10 is the employee's share of the cost types
 * and column 11 the hourly rate. With one employee, row 1 is already the sum row.
 */
package rallavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

/**
 * The employee jobs through frmMain's menu and frmNeuerMitarbeiter.
 */
public class MitarbeiterTest {

    /**
     * Set by start and read by table and the tests; it is the reopened window, not the one
     * Gui.start returned.
     */
    private frmMain main;

    @After
    public void tearDown() throws Exception {
        Gui.closeAll();
    }

    /** A main window over a cost type of 7.000 and the given employees. */
    private void start(String... employees) throws Exception {
        Gui.start();
        Gui.sql("INSERT INTO tb_kostenarten VALUES (1, 'Miete', 7000)");
        Gui.sql(employees);
        Gui.closeAll();
        // Closing and opening again builds the table from the rows just inserted.
        main = Gui.open(false);
    }

    private JTable table() throws Exception {
        // The predicate accepts any table, so the first JTable found in the window is used, once
        // one exists.
        return Gui.waitFor(() -> Gui.find(main, JTable.class, t -> true));
    }

    @Test
    public void newEmployeeIsStoredWithProductiveHoursAndRate() throws Exception {
        start();
        Gui.menu(main, clsStrings.MN_NeuerMitarbeiter);
        frmNeuerMitarbeiter f = Gui.window(frmNeuerMitarbeiter.class);
        assertEquals(clsStrings.MN_NeuerMitarbeiter, f.getTitle());
        Gui.type(f.txtName, "Anna");
        Gui.type(f.txtJahresStunden, "1720");
        Gui.type(f.txtSozialStunden, "200");
        Gui.type(f.txtBetriebsStunden, "120");
        // Productive hours are worked out while typing: 1720 − 200 − 120 = 1400, shown in German
        // number format.
        assertEquals("1.400,00", f.txtStunden.getText());
        // Amounts are accepted both with German separators and as plain digits.
        Gui.type(f.txtBruttoLohnKosten, "28.000,00");
        Gui.type(f.txtSozialKosten, "7000");
        Gui.type(f.txtAufschlag1, "10");
        Gui.type(f.txtAufschlag2, "5");
        Gui.click(f, "Speichern");
        Gui.waitFor(() -> !f.isShowing());
        // As the only employee, Anna carries all of the 7000 in costs. Her rate is
        // (28000+7000+7000)/1400 = 30, with 10 % = 3 and 5 % = 1.5 on top, giving 34.5.
        assertEquals(Arrays.asList(1, true, false, "Anna", 1720.0, 200.0, 120.0, 1400.0, 28000.0, 7000.0, 7000.0, 30.0, 3.0, 1.5, 34.5),
                Gui.rows(main).get(0));
    }

    @Test
    public void changeShowsStoredValuesAndSavesTheChange() throws Exception {
        // an older record: no available hours or down times, only its productive hours
        start("INSERT INTO tb_mitarbeiter (id, aktiv, geloescht, name, stunden, bruttolohnkosten, sozialkosten, auf1, auf2) VALUES (1, true, false, 'Anna', 1000, 28000, 7000, 10, 5)");
        Gui.select(table(), 0);
        Gui.menu(main, clsStrings.MN_AendernMitarbeiter);
        frmNeuerMitarbeiter f = Gui.window(frmNeuerMitarbeiter.class);
        // Fields the record leaves empty show as 0,00 in the dialog, here the available hours per
        // year.
        assertEquals(Arrays.asList("Anna", "1.000,00", "28.000,00", "7.000,00", "10,00", "5,00", "0,00"),
                Arrays.asList(f.txtName.getText(), f.txtStunden.getText(), f.txtBruttoLohnKosten.getText(), f.txtSozialKosten.getText(),
                        f.txtAufschlag1.getText(), f.txtAufschlag2.getText(), f.txtJahresStunden.getText()));
        Gui.type(f.txtName, "Anna B");
        // With both down times at 0, the 1400 typed as available hours become 1400 productive
        // hours.
        Gui.type(f.txtJahresStunden, "1400");
        assertEquals("1.400,00", f.txtStunden.getText());
        Gui.click(f, "Speichern");
        Gui.waitFor(() -> !f.isShowing());
        // The rate stays 30: (28000+7000+7000)/1400.
        assertEquals(Arrays.asList("Anna B", 1400.0, 0.0, 0.0, 1400.0, 28000.0, 7000.0, 7000.0, 30.0),
                Gui.rows(main).get(0).subList(3, 12));
    }

    @Test
    public void changeWithoutOrWithTheSumRowSelectedShowsAnError() throws Exception {
        start("INSERT INTO tb_mitarbeiter VALUES (1, true, false, 'Anna', 1400, 28000, 7000, 10, 5, 1720, 200, 120)");
        Gui.menu(main, clsStrings.MN_AendernMitarbeiter);
        // Without a selected row the change is refused with a message and no dialog opens.
        assertEquals("Sie haben keinen Datensatz ausgewählt!", Gui.answer(JOptionPane.OK_OPTION));
        // With one employee, row 1 is the sum row, which cannot be changed.
        Gui.select(table(), 1);
        Gui.menu(main, clsStrings.MN_AendernMitarbeiter);
        assertEquals("Sie haben einen ungültigen Datensatz ausgewählt!", Gui.answer(JOptionPane.OK_OPTION));
    }

    @Test
    public void statusDeleteAndRemove() throws Exception {
        start("INSERT INTO tb_mitarbeiter VALUES (1, true, false, 'Anna', 1000, 28000, 7000, 0, 0, 1720, 200, 120)",
                "INSERT INTO tb_mitarbeiter VALUES (2, true, false, 'Bernd', 400, 14000, 0, 0, 0, 1720, 200, 120)",
                "INSERT INTO tb_mitarbeiter VALUES (3, true, false, 'Carl', 400, 14000, 0, 0, 0, 1720, 200, 120)");
        Gui.select(table(), 1);
        Gui.menu(main, clsStrings.MN_StatusMitarbeiter);
        // The lambda gives null until Bernd's aktiv cell has turned false, so the wait lasts until
        // the table has been refreshed.
        List<List<Object>> rows = Gui.waitFor(() -> Gui.rows(main).get(1).get(1).equals(false) ? Gui.rows(main) : null);
        // Bernd has no share, Anna and Carl share the cost type by their hours
        assertEquals(Arrays.asList(null, null), rows.get(1).subList(10, 12));
        // Anna's rate is (28000+7000+5000)/1000 = 40, and Carl's is (14000+0+2000)/400 = 40.
        assertEquals(Arrays.asList(5000.0, 40.0), rows.get(0).subList(10, 12));
        assertEquals(Arrays.asList(2000.0, 40.0), rows.get(2).subList(10, 12));
        // The sum row leaves out Bernd's hours and wages, and 56000/1400 = 40.
        assertEquals(Arrays.asList(1400.0, 42000.0, 7000.0, 7000.0, 40.0), rows.get(3).subList(7, 12));

        Gui.select(table(), 0);
        Gui.menu(main, clsStrings.MN_LoeschenMitarbeiter);
        // Deleting first marks the record and needs a Yes, not only a selected row.
        assertTrue(Gui.answer(JOptionPane.YES_OPTION).startsWith("Wollen Sie wirklich den Lösch-Status"));
        rows = Gui.waitFor(() -> Gui.rows(main).get(0).get(2).equals(true) ? Gui.rows(main) : null);
        // A record marked deleted keeps aktiv true but loses its share and rate.
        assertEquals(Arrays.asList(1, true, true, "Anna", 1720.0, 200.0, 120.0, 1000.0, 28000.0, 7000.0, null, null),
                rows.get(0).subList(0, 12));

        // Removal takes every record marked deleted, whatever row is selected.
        Gui.menu(main, clsStrings.MN_EntferneMitarbeiter);
        assertTrue(Gui.answer(JOptionPane.YES_OPTION).startsWith("Wollen Sie wirklich alle als gelöscht markierte"));
        rows = Gui.waitFor(() -> Gui.rows(main).size() == 3 ? Gui.rows(main) : null);
        assertEquals(Arrays.asList("Bernd", "Carl", "Summe:"), Arrays.asList(rows.get(0).get(3), rows.get(1).get(3), rows.get(2).get(3)));
    }

    @Test
    public void incompleteOrCancelledEntryStoresNothing() throws Exception {
        start("INSERT INTO tb_mitarbeiter VALUES (1, true, false, 'Anna', 1400, 28000, 7000, 10, 5, 1720, 200, 120)");
        Gui.menu(main, clsStrings.MN_NeuerMitarbeiter);
        frmNeuerMitarbeiter f = Gui.window(frmNeuerMitarbeiter.class);
        Gui.type(f.txtSozialKosten, "7000");
        Gui.click(f, "Speichern");
        // Yes means the user wants to finish the entry, so the dialog must stay open with nothing
        // saved.
        assertEquals("Sie haben nicht alle erforderlichen Daten eingegeben. Wollen Sie das nachholen?", Gui.answer(JOptionPane.YES_OPTION));
        assertTrue(f.isShowing());
        Gui.click(f, "Abbrechen");
        assertEquals("Wollen Sie wirklich die Eingabe verwerfen?", Gui.answer(JOptionPane.YES_OPTION));
        Gui.waitFor(() -> !f.isShowing());
        // Discarding the entry leaves close_action false.
        assertFalse(f.close_action);
        // Only Anna and the sum row remain, so nothing was stored.
        assertEquals(2, Gui.rows(main).size());
    }
}
