/*
 * Stand-in for JFreeReport's ElementFactory: collects settings, and each createElement() makes a
 * new element from the current ones, so one factory can make many elements.
 */
package org.jfree.report.elementfactory;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

import org.jfree.report.Element;

public abstract class ElementFactory
{
    private String name;
    private Point2D absolutePosition;
    private Dimension2D minimumSize;
    private boolean dynamicHeight;

    public void setName(String name)
    {
        this.name = name;
    }

    public void setAbsolutePosition(Point2D absolutePosition)
    {
        this.absolutePosition = absolutePosition;
    }

    public void setMinimumSize(Dimension2D minimumSize)
    {
        this.minimumSize = minimumSize;
    }

    public void setDynamicHeight(boolean dynamicHeight)
    {
        this.dynamicHeight = dynamicHeight;
    }

    public Element createElement()
    {
        Element element = new Element();
        element.name = name;
        element.position = absolutePosition;
        element.minimumSize = minimumSize;
        element.dynamicHeight = dynamicHeight;
        configure(element);
        return element;
    }

    /** Copies the settings of the concrete factory into a new element. */
    protected abstract void configure(Element element);
}
