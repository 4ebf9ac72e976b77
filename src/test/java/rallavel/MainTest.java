/*
 * Checks the program's start, the figures of its main table, the refusal of a second instance and
 * the Ende menu entry. Two tests run the program as a child process and read its standard output,
 * where lines starting with DIALOG, TITLE, MENUS, TOOLBAR, HEADERS, LAST, BOUNDS and WIDTH3 report
 * what it showed. The other tests start it inside this JVM through Gui, write rows with plain SQL,
 * then close and reopen the main window. They then read the table back as lists of cell values.
 */
package rallavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

/**
 * Start, the main table's figures, the second instance and Ende.
 */
public class MainTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test, pass or fail, so that windows left open by one test are not found
        // by the next.
        Gui.closeAll();
    }

    private static String run(Process p) throws Exception {
        // waitFor gives false after 60 seconds with the process still alive, which fails the test
        // with this message. The output is read only after the process has ended. It is decoded as
        // UTF-8 because the expected texts hold umlauts such as ö and ä.
        assertTrue("the program did not end", p.waitFor(60, TimeUnit.SECONDS));
        return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static File emptyDirectory() throws Exception {
        // A new directory with a random name after the prefix start, made inside the working
        // directory. Each call gives a fresh one, so no database left by another test is there.
        return Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "start").toFile();
    }

    @Test
    public void firstStartCreatesTheDatabaseAndShowsTheMainWindow() throws Exception {
        File dir = emptyDirectory();
        String out = run(Gui.child(dir));
        // A directory with no database must first bring up this notice, and only then the main
        // window whose title, menus and headers follow.
        assertTrue(out, out.contains("DIALOG Datenbank ist noch nicht vorhanden und wird nun angelegt."));
        assertTrue(out, out.contains("TITLE Stundensatzermittlung"));
        assertTrue(out, out.contains("MENUS [Datei, Bearbeiten, Info]"));
        assertTrue(out, out.contains("TOOLBAR [Beendet das Programm, " + clsStrings.MN_NeuerMitarbeiter));
        assertTrue(out, out.contains("HEADERS [ID, aktiv, gelöscht, Mitarbeiter/-in, Verfügbare Stunden pro Jahr, "
                + "Sozialbed. Ausfallszeiten, Betr.bed. Ausfallszeiten, produktive Stunden, Bruttolohnkosten, Sozialkosten]"));
        assertTrue(out, out.contains("LAST Summe:"));
        // IFEXISTS=TRUE makes H2 refuse a missing database instead of creating an empty one, so a
        // successful connection proves the child created it.
        try (Connection conn = DriverManager.getConnection("jdbc:h2:" + dir + "/database;IFEXISTS=TRUE")) {
            for (String sql : new String[] {"SELECT id, aktiv, geloescht, name, stunden, bruttolohnkosten, sozialkosten, auf1, auf2, jstd, sba, bba FROM tb_mitarbeiter",
                    "SELECT id, kostenart, kosten FROM tb_kostenarten", "SELECT id, event FROM tb_log",
                    "SELECT form, x, y, b, h FROM tb_position", "SELECT id_grid, col_nr, w FROM tb_columns"}) {
                // executeQuery throws on a missing table or column, so each query checks one
                // table's layout. The result itself is not used.
                conn.createStatement().executeQuery(sql).close();
            }
        }
    }

    @Test
    public void tableSharesCostTypesByHoursOfActiveEmployees() throws Exception {
        Gui.start();
        // The VALUES follow the column order of the first test's SELECT: id, aktiv, geloescht,
        // name, stunden, bruttolohnkosten, sozialkosten, auf1, auf2, jstd, sba, bba. Carla is
        // inactive and Dora is marked deleted.
        Gui.sql("INSERT INTO tb_mitarbeiter VALUES (1, true, false, 'Anna', 100, 30000, 6000, 10, 5, 1720, 200, 120)",
                "INSERT INTO tb_mitarbeiter VALUES (2, true, false, 'Bernd', 300, 30000, 6000, 0, 0, 1720, 200, 120)",
                "INSERT INTO tb_mitarbeiter VALUES (3, false, false, 'Carla', 500, 99000, 9000, 0, 0, 1720, 200, 120)",
                "INSERT INTO tb_mitarbeiter VALUES (4, true, true, 'Dora', 700, 99000, 9000, 0, 0, 1720, 200, 120)",
                "INSERT INTO tb_kostenarten VALUES (1, 'Miete', 1200)");
        Gui.closeAll();
        // The rows were written after the first window was built, so the window is closed and
        // opened again to show them.
        List<List<Object>> rows = Gui.rows(Gui.open(false));
        assertEquals(5, rows.size());
        // Only the active, undeleted Anna (100 h) and Bernd (300 h) share the 1200 of Miete:
        // 1200·100/400 = 300. Anna's rate is (30000+6000+300)/100 = 363, with 10 % = 36.3 and 5 %
        // = 18.15 on top. The table's column order differs from the SQL: jstd, sba and bba come
        // before stunden.
        assertEquals(Arrays.asList(1, true, false, "Anna", 1720.0, 200.0, 120.0, 100.0, 30000.0, 6000.0, 300.0, 363.0, 36.3, 18.15),
                rows.get(0).subList(0, 14));
        // 363 + 36.3 + 18.15 = 417.45 is compared with a tolerance, as the double sum need not
        // equal the literal exactly.
        assertEquals(417.45, (Double) rows.get(0).get(14), 1e-9);
        // Bernd: 1200·300/400 = 900, and (30000+6000+900)/300 = 123 with no surcharges.
        assertEquals(Arrays.asList(900.0, 123.0, 0.0, 0.0, 123.0), rows.get(1).subList(10, 15));
        // Inactive and deleted employees still appear, but without a share or a rate.
        assertEquals(Arrays.asList("Carla", null, null), Arrays.asList(rows.get(2).get(3), rows.get(2).get(10), rows.get(2).get(11)));
        assertEquals(Arrays.asList("Dora", null, null), Arrays.asList(rows.get(3).get(3), rows.get(3).get(10), rows.get(3).get(11)));
        // The sum row counts only Anna and Bernd: 3440 = 2·1720 and 400 hours. The rate 183 =
        // (60000+12000+1200)/400, and the surcharge columns stay empty.
        assertEquals(Arrays.asList(null, null, null, "Summe:", 3440.0, 400.0, 240.0, 400.0, 60000.0, 12000.0, 1200.0, 183.0, null, null, null),
                rows.get(4));
    }

    @Test
    public void secondStartEndsWhileTheFirstRuns() throws Exception {
        Gui.start();
        // Started in this JVM's working directory rather than in a fresh one, so it meets the
        // instance that Gui.start is running.
        Process second = Gui.child(new File("").getAbsoluteFile());
        String out = run(second);
        assertTrue(out, out.contains("DIALOG Das Programm wurde bereits gestartet und läuft. Diese Instanz wird nun geschlossen."));
        // Refusing to start still ends with exit code 0, and the missing TITLE line shows that no
        // main window was built.
        assertEquals(0, second.exitValue());
        assertTrue(!out.contains("TITLE"));
    }

    @Test
    public void endeSavesWindowAndColumnsForTheNextStart() throws Exception {
        File dir = emptyDirectory();
        // After quit, the numbers come back on the next start as the window's x, y, width and
        // height and as the width of column 3.
        String out = run(Gui.child(dir, "quit", "30", "40", "700", "300", "222"));
        assertTrue(out, out.contains("DIALOG Sind Sie sicher, dass Sie das Programm verlassen möchten?"));
        // A second run in the same directory must read back what the first stored on Ende.
        out = run(Gui.child(dir));
        assertTrue(out, out.contains("BOUNDS 30,40,700,300"));
        assertTrue(out, out.contains("WIDTH3 222"));
    }

    @Test
    public void endeAnsweredNoKeepsTheProgramRunning() throws Exception {
        frmMain main = Gui.start();
        Gui.menu(main, "Ende");
        assertEquals("Sind Sie sicher, dass Sie das Programm verlassen möchten?", Gui.answer(JOptionPane.NO_OPTION));
        assertTrue(main.isShowing());
        // No row for form 'main' in tb_position shows that answering No to Ende stored no window
        // position.
        try (Connection conn = DriverManager.getConnection("jdbc:qed:database");
             ResultSet rs = conn.createStatement().executeQuery("SELECT * FROM tb_position WHERE form = 'main'")) {
            assertTrue(!rs.next());
        }
    }
}
