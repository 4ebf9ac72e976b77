/*
 * Stand-in for JFreeReport's Band: a strip of the report holding elements at absolute positions.
 */
package org.jfree.report;

import java.util.ArrayList;
import java.util.List;

public class Band
{
    private final List<Element> elements = new ArrayList<Element>();
    private float height;

    public void addElement(Element element)
    {
        elements.add(element);
    }

    /**
     * Returns the element with that name, or null when the band has none.
     */
    public Element getElement(String name)
    {
        for (Element element : elements)
        {
            if (name.equals(element.name))
            {
                return element;
            }
        }
        return null;
    }

    public List<Element> getElements()
    {
        return elements;
    }

    public void setHeight(float height)
    {
        this.height = height;
    }

    /**
     * The declared height, or more when an element reaches below it.
     */
    public float getHeight()
    {
        float h = height;
        for (Element element : elements)
        {
            h = Math.max(h, (float) (element.position.getY() + element.minimumSize.getHeight()));
        }
        return h;
    }
}
