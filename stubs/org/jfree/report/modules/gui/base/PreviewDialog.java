/*
 * Stand-in for JFreeReport's PreviewDialog: shows the report plainly on one white page, the page
 * header, the report header, the item band once per data row and the report footer, each element
 * at its position and size.
 */
package org.jfree.report.modules.gui.base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import org.jfree.report.Band;
import org.jfree.report.Element;
import org.jfree.report.ElementAlignment;
import org.jfree.report.JFreeReport;

public class PreviewDialog extends JDialog
{
    private final JPanel page = new JPanel(null);
    private int width;
    private int height;

    public PreviewDialog(JFreeReport report)
    {
        setTitle("Vorschau");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        page.setBackground(Color.white);
        TableModel data = report.getDataFactory().queryData("default");
        // Bands are stacked once on a single page, so the page header shows only at the top,
        // unlike JFreeReport, which paginates and repeats it on every page.
        addBand(report.getPageHeader(), data, -1);
        addBand(report.getReportHeader(), data, -1);
        for (int row = 0; row < data.getRowCount(); row++)
        {
            addBand(report.getItemBand(), data, row);
        }
        addBand(report.getReportFooter(), data, -1);
        page.setPreferredSize(new Dimension(width, height));
        getContentPane().add(new JScrollPane(page));
    }

    private void addBand(Band band, TableModel data, int row)
    {
        for (Element e : band.getElements())
        {
            int w = (int) e.minimumSize.getWidth();
            int h = (int) e.minimumSize.getHeight();
            JLabel label = new JLabel();
            if (e.image != null)
            {
                Image image = e.scale ? e.image.getScaledInstance(w, h, Image.SCALE_SMOOTH) : e.image;
                label.setIcon(new ImageIcon(image));
            }
            else
            {
                label.setText(e.getText(data, row));
                label.setFont(new Font(e.fontName, Font.PLAIN, e.fontSize));
                label.setForeground(e.color);
                // Any alignment but RIGHT, CENTER included, is drawn left here, unlike
                // JFreeReport, which centres CENTER text.
                label.setHorizontalAlignment(e.horizontalAlignment == ElementAlignment.RIGHT ? SwingConstants.RIGHT : SwingConstants.LEFT);
                label.setVerticalAlignment(SwingConstants.TOP);
                if (e.dynamicHeight)
                {
                    h = Math.max(h, label.getPreferredSize().height);
                }
            }
            int x = (int) e.position.getX();
            int y = height + (int) e.position.getY();
            label.setBounds(x, y, w, h);
            page.add(label);
            width = Math.max(width, x + w);
        }
        height += (int) band.getHeight();
    }
}
