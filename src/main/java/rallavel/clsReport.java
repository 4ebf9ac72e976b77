/*
 * Builds a JFreeReport from a table model and opens it in a preview window. ExecuteReport boots
 * the engine, then executeReport parses report.xml, binds the model and adds elements in code: a
 * logo, an ID field, and for each model column from index 4 on a value field, a header label and a
 * footer total. Column widths come from clsTools.loadTableColumns for grid 1, while header texts
 * and totals come from clsStrings.getSummenStrings, which must hold one row per such column. Any
 * exception is printed and shown in a dialog.
 */
package rallavel;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.net.URL;
import java.text.DecimalFormat;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import org.jfree.report.ElementAlignment;
import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.TableDataFactory;
import org.jfree.report.demo.helper.PreviewHandler;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.NumberFieldElementFactory;
import org.jfree.report.elementfactory.StaticImageElementFactory;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.ui.FloatDimension;
import org.jfree.ui.RefineryUtilities;
import org.jfree.util.ObjectUtilities;

public class clsReport
{

    /**
     * Preview action handler; a preview request runs executeReport on the enclosing report object,
     * passing null in place of a table model.
     */
    private class ReportPreviewHandler implements PreviewHandler {

        /**
         * Constructs a new PreviewHandler.
         */
        public ReportPreviewHandler() {
        }

        /**
         * Called, if the "Report:Preview" action is performed.
         */
        public void attemptPreview() {
            executeReport(null);
        }
    }

	@SuppressWarnings("deprecation")
	public void executeReport(TableModel data)
	{


		// Die Spaltenbreite der Spalte ohne ID holen
		int[] spaltenbreite = clsTools.loadTableColumns(1, frmMain.conn);
		// Scales saved screen widths to report units, e.g. a saved 100-pixel column becomes 60
		// wide.
		double faktor = 0.6;
		// Value columns start right of column 3, whose scaled width gives the first x; a saved
		// width of 90 gives x = 54.
		int colPosition = (int)(spaltenbreite[3]*faktor);
		URL in = ObjectUtilities.getResourceRelative("report.xml", clsReport.class);
		JFreeReport report;
		try {
            
			ReportGenerator generator = ReportGenerator.getInstance();
            report = generator.parseReport(in);
			// The model becomes the report's data, offered under the query name "default".
			report.setDataFactory(new TableDataFactory("default", data ));

			// Image1
			StaticImageElementFactory sym = new StaticImageElementFactory();
			// Bild laden
			Image image = Toolkit.getDefaultToolkit().createImage(
			              this.getClass().getResource("images/rallavel.gif"));
			sym.setImage(image);
			// Eigenschaften für das Bild festlegen
			sym.setScale(true);
			sym.setName("Bild1");
			sym.setAbsolutePosition(new Point2D.Float(0, 0));
			sym.setMinimumSize(new FloatDimension(49, 49));
			// das Bild und den Report zuordnen
			report.getPageHeader().addElement(sym.createElement());

			// ID als Feld verarbeiten (T3)
			NumberFieldElementFactory factory = new NumberFieldElementFactory();
			// Both factories are reused: each is reconfigured before every createElement call, and
			// h serves both header and footer labels.
			LabelElementFactory h = new LabelElementFactory();
			factory.setName("T3");
			factory.setFormatString("#0");
			factory.setAbsolutePosition(new Point2D.Float(0, 0));
			factory.setMinimumSize(new FloatDimension(20, 12));
			factory.setColor(Color.green);
			factory.setHorizontalAlignment(ElementAlignment.LEFT);
			factory.setVerticalAlignment(ElementAlignment.TOP);
			factory.setNullString("-");
			factory.setFieldname("ID");
			factory.setFontName("Arial");
			factory.setFontSize(5);
			// das Feld einfügen
			report.getItemBand().addElement(factory.createElement());
			// Widens an element that report.xml names this way to the scaled column-3 width, the
			// same 54 as in the example above, with height 10.
			report.getItemBand().getElement("TextField@21210752").setMinimumSize(new FloatDimension((int)(spaltenbreite[3]*faktor), 10));

			// Summenzeilen die möglich sind
			Object[][] Sum = clsStrings.getSummenStrings();

			// die restlichen Spalten als Felder verarbeiten (ab c4)
			String column = "";
			// Columns 0 to 3 get no value field here; for a model with 7 columns the loop handles
			// 4, 5 and 6.
			for(int i=4; i<=data.getColumnCount()-1; i++)
			{
				column = data.getColumnName(i);
				factory.setName("c" + i);
				factory.setFormatString("#,##0.00");
				// Value, header and footer of one column share x colPosition; only y differs (1,
				// 30 and 4 in their bands).
				factory.setAbsolutePosition(new Point2D.Float(colPosition, 1));
				factory.setMinimumSize(new FloatDimension((int)(spaltenbreite[i]*faktor), 10));
				factory.setColor(Color.black);
				factory.setHorizontalAlignment(ElementAlignment.RIGHT);
				factory.setVerticalAlignment(ElementAlignment.TOP);
				factory.setNullString("");
				factory.setFieldname(column);
				factory.setFontName("Arial");
				factory.setFontSize(8);
				// das Feld einfügen
				report.getItemBand().addElement(factory.createElement());

				// Column Headers
				h.setName("h" + i);
				h.setAbsolutePosition(new Point2D.Float(colPosition,  30));
				h.setMinimumSize(new FloatDimension((int)(spaltenbreite[i]*faktor), 10));
				h.setColor(Color.black);
				h.setHorizontalAlignment(ElementAlignment.RIGHT);
				h.setVerticalAlignment(ElementAlignment.TOP);
				h.setText(String.valueOf(Sum[i-4][1]));
				h.setFontName("Arial");
				h.setFontSize(8);
				h.setDynamicHeight(true);
                report.getReportHeader().addElement(h.createElement());

				// Column Footers
				h.setName("f" + i);
				h.setAbsolutePosition(new Point2D.Float(colPosition,  4));
				h.setMinimumSize(new FloatDimension((int)(spaltenbreite[i]*faktor), 10));
				h.setColor(Color.black);
				h.setHorizontalAlignment(ElementAlignment.RIGHT);
				h.setVerticalAlignment(ElementAlignment.TOP);
				// hier Werte einsetzen

				double sV = 0;
                DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.00");
                try
				{
					// A total that is not a Double, or is null, throws here; the exception is
					// dropped and sV stays 0.
					sV = (Double)Sum[i-4][0];
				}catch(Exception ex)
				{

				}
				// Zero or missing totals print as a blank; others use the pattern with the default
				// locale's separators, e.g. 1234.5 becomes 1,234.50 under English symbols.
				if(sV != 0)
				{
					h.setText(decimalFormat.format(sV));
				}
				else
				{
					h.setText(" ");
				}
				h.setFontName("Arial");
				h.setFontSize(8);

				report.getReportFooter().addElement(h.createElement());

				// update the column position
				colPosition += (int)(spaltenbreite[i]*faktor);
			}

            PreviewDialog frame = new PreviewDialog(report);
            frame.pack();
            RefineryUtilities.positionFrameRandomly(frame);
            frame.setVisible(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Parse errors, a missing resource or layout failures all end here with the exception
			// text in a dialog.
			JOptionPane.showMessageDialog(null, e.toString(), "Fehler:", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Static entry point: boots the JFreeReport engine before a new instance builds the report
	 * from t.
	 */
	public static void ExecuteReport(TableModel t)
	{

		JFreeReportBoot bo = JFreeReportBoot.getInstance();
		bo.start();
		new clsReport().executeReport(t);

    }

}
