/*
 * Stand-in for JFreeReport's StaticImageElementFactory: a fixed picture.
 */
package org.jfree.report.elementfactory;

import java.awt.Image;

import org.jfree.report.Element;

public class StaticImageElementFactory extends ElementFactory
{
    private Image image;
    private boolean scale;

    public void setImage(Image image)
    {
        this.image = image;
    }

    public void setScale(boolean scale)
    {
        this.scale = scale;
    }

    protected void configure(Element element)
    {
        element.image = image;
        element.scale = scale;
    }
}
