/*
 * Checks that the print preview shows the same texts as the main table. It builds the expected
 * texts from the table's own headers and rows. Then it opens Drucken ... and collects the text of
 * every label on the preview page, skipping labels that show a picture. The two lists must match
 * in content and order.
 */
package rallavel;

import static org.junit.Assert.assertEquals;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.jfree.report.modules.gui.base.PreviewDialog;
import org.junit.After;
import org.junit.Test;

/**
 * Drucken: the report shows the main table's employees, headers and sums.
 */
public class ReportTest {

    @After
    public void tearDown() throws Exception {
        Gui.closeAll();
    }

    @Test
    public void printPreviewShowsTheMainTable() throws Exception {
        Gui.start();
        Gui.sql("INSERT INTO tb_mitarbeiter VALUES (1, true, false, 'Anna', 100, 30000, 6000, 10, 5, 1720, 200, 120)",
                "INSERT INTO tb_mitarbeiter VALUES (2, true, false, 'Bernd', 300, 30000, 6000, 0, 0, 1720, 200, 120)",
                "INSERT INTO tb_kostenarten VALUES (1, 'Miete', 1200)", "INSERT INTO tb_kostenarten VALUES (2, 'Auto', 400)");
        Gui.closeAll();
        frmMain main = Gui.open(false);
        JTable table = Gui.find(main, JTable.class, t -> true);
        List<List<Object>> rows = Gui.rows(main);
        // DecimalFormat uses the default locale's separators. The expected 184,00 at the end
        // therefore needs a locale with a decimal comma.
        DecimalFormat format = new DecimalFormat("#,##0.00");
        List<String> expected = new ArrayList<>();
        expected.add("Mitarbeiter/-in");
        // The report starts with Mitarbeiter/-in and then the headers from column 4 on, leaving
        // out id, aktiv, geloescht and the name column's own header.
        for (int c = 4; c < table.getColumnCount(); c++) {
            expected.add(String.valueOf(table.getColumnModel().getColumn(c).getHeaderValue()));
        }
        for (List<Object> row : rows.subList(0, 2)) {
            // Each employee line gives the name, then the id, then the figures from column 4 on,
            // with null shown as an empty text.
            expected.add((String) row.get(3));
            expected.add(row.get(0).toString());
            for (Object value : row.subList(4, row.size())) {
                expected.add(value == null ? "" : format.format(value));
            }
        }
        expected.add("Summe:");
        for (Object sum : rows.get(2).subList(4, rows.get(2).size())) {
            // In the sum line a null shows as one space, not as an empty text as in the employee
            // lines.
            expected.add(sum == null ? " " : format.format(sum));
        }

        Gui.menu(main, "Drucken ...");
        PreviewDialog preview = Gui.window(PreviewDialog.class);
        List<String> shown = new ArrayList<>();
        Gui.onEdt(() -> {
            JLabel label;
            java.awt.Container page = Gui.find(preview, JLabel.class, l -> true).getParent();
            for (java.awt.Component c : page.getComponents()) {
                // Every child of the page is cast to JLabel, so the page must hold only labels.
                label = (JLabel) c;
                if (label.getIcon() == null) {
                    shown.add(label.getText());
                }
            }
        });
        assertEquals(expected, shown);
        // The sum row's rate is (60000 + 12000 + 1200 + 400)/400 = 184. It is the fourth text from
        // the end, ahead of the three empty surcharge sums.
        assertEquals("184,00", expected.get(expected.size() - 4));
    }
}
