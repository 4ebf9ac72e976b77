/*
 * Stand-in for JFreeReport's TextElementFactory: the settings shared by labels and fields.
 */
package org.jfree.report.elementfactory;

import java.awt.Color;

import org.jfree.report.Element;
import org.jfree.report.ElementAlignment;

public abstract class TextElementFactory extends ElementFactory
{
    private Color color = Color.black;
    private String fontName = "SansSerif";
    private int fontSize = 10;
    private ElementAlignment horizontalAlignment = ElementAlignment.LEFT;
    private String nullString = "";

    public void setColor(Color color)
    {
        this.color = color;
    }

    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }

    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
    }

    public void setHorizontalAlignment(ElementAlignment horizontalAlignment)
    {
        this.horizontalAlignment = horizontalAlignment;
    }

    /**
     * The stand-in draws every text from the top of its box, the only vertical alignment it knows.
     */
    public void setVerticalAlignment(ElementAlignment verticalAlignment)
    {
    }

    public void setNullString(String nullString)
    {
        this.nullString = nullString;
    }

    protected void configure(Element element)
    {
        element.color = color;
        element.fontName = fontName;
        element.fontSize = fontSize;
        element.horizontalAlignment = horizontalAlignment;
        element.nullString = nullString;
    }
}
