/*
 * Stand-in for JFreeReport's NumberFieldElementFactory: a column's number in a decimal format.
 */
package org.jfree.report.elementfactory;

import java.text.DecimalFormat;

import org.jfree.report.Element;

public class NumberFieldElementFactory extends TextElementFactory
{
    private String fieldname;
    private String formatString;

    public void setFieldname(String fieldname)
    {
        this.fieldname = fieldname;
    }

    public void setFormatString(String formatString)
    {
        this.formatString = formatString;
    }

    protected void configure(Element element)
    {
        super.configure(element);
        element.fieldname = fieldname;
        element.format = new DecimalFormat(formatString);
    }
}
