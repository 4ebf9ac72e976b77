/*
 * Stand-in for JFreeReport's LabelElementFactory: a fixed text.
 */
package org.jfree.report.elementfactory;

import org.jfree.report.Element;

public class LabelElementFactory extends TextElementFactory
{
    private String text;

    public void setText(String text)
    {
        this.text = text;
    }

    protected void configure(Element element)
    {
        super.configure(element);
        element.text = text;
    }
}
