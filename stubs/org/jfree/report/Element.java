/*
 * Stand-in for JFreeReport's report elements: one class for labels, text and number fields and
 * pictures, filled in by the element factories and the report parser.
 */
package org.jfree.report;

import java.awt.Color;
import java.awt.Image;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.text.Format;

import javax.swing.table.TableModel;

public class Element
{
    public String name;
    public Point2D position;
    public Dimension2D minimumSize;
    public Color color = Color.black;
    public String fontName = "SansSerif";
    public int fontSize = 10;
    public ElementAlignment horizontalAlignment = ElementAlignment.LEFT;
    public boolean dynamicHeight;
    /** The text of a label. */
    public String text;
    /** The column a field shows; null for labels and pictures. */
    public String fieldname;
    /** The format of a number field; null for a text field. */
    public Format format;
    public String nullString = "";
    public Image image;
    public boolean scale;

    public void setMinimumSize(Dimension2D minimumSize)
    {
        this.minimumSize = minimumSize;
    }

    /**
     * The text shown for one row: a label's text, or the value of the field's column in that row.
     */
    public String getText(TableModel data, int row)
    {
        if (fieldname == null)
        {
            return text;
        }
        Object value = null;
        for (int c = 0; c < data.getColumnCount(); c++)
        {
            if (fieldname.equals(data.getColumnName(c)))
            {
                value = data.getValueAt(row, c);
                break;
            }
        }
        if (value == null)
        {
            return nullString;
        }
        return format == null ? value.toString() : format.format(value);
    }
}
