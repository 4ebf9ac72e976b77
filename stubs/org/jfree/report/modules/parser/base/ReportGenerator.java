/*
 * Stand-in for JFreeReport's ReportGenerator: reads a report definition in the simple XML format
 * (the bands pageheader, reportheader, items and reportfooter, with label, string-field and
 * number-field elements) into a JFreeReport.
 */
package org.jfree.report.modules.parser.base;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jfree.report.Band;
import org.jfree.report.Element;
import org.jfree.report.ElementAlignment;
import org.jfree.report.JFreeReport;
import org.jfree.ui.FloatDimension;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ReportGenerator
{
    private static final ReportGenerator instance = new ReportGenerator();

    public static ReportGenerator getInstance()
    {
        return instance;
    }

    public JFreeReport parseReport(URL url) throws IOException, SAXException, ParserConfigurationException
    {
        org.w3c.dom.Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(url.toString()).getDocumentElement();
        JFreeReport report = new JFreeReport();
        for (org.w3c.dom.Element b : children(root))
        {
            Band band;
            switch (b.getTagName())
            {
                case "pageheader": band = report.getPageHeader(); break;
                case "reportheader": band = report.getReportHeader(); break;
                case "items": band = report.getItemBand(); break;
                case "reportfooter": band = report.getReportFooter(); break;
                // Any other child, such as groups or functions, which JFreeReport reads, is
                // skipped here.
                default: continue;
            }
            band.setHeight(number(b, "height", 0));
            for (org.w3c.dom.Element e : children(b))
            {
                band.addElement(element(e));
            }
        }
        return report;
    }

    private static Element element(org.w3c.dom.Element e)
    {
        Element element = new Element();
        element.name = e.getAttribute("name");
        element.position = new Point2D.Float(number(e, "x", 0), number(e, "y", 0));
        element.minimumSize = new FloatDimension(number(e, "width", 0), number(e, "height", 0));
        if (e.hasAttribute("fontname"))
        {
            element.fontName = e.getAttribute("fontname");
        }
        element.fontSize = (int) number(e, "fontsize", element.fontSize);
        if (e.hasAttribute("alignment"))
        {
            element.horizontalAlignment = ElementAlignment.valueOf(e.getAttribute("alignment").toUpperCase());
        }
        element.nullString = e.getAttribute("nullstring");
        // Every tag other than label is read as a plain field, so tags such as date-field or image
        // elements, which JFreeReport supports, get no special handling here.
        if (e.getTagName().equals("label"))
        {
            element.text = e.getTextContent();
        }
        else
        {
            element.fieldname = e.getAttribute("fieldname");
        }
        if (e.getTagName().equals("number-field"))
        {
            element.format = new DecimalFormat(e.getAttribute("format"));
        }
        return element;
    }

    private static float number(org.w3c.dom.Element e, String attribute, float missing)
    {
        return e.hasAttribute(attribute) ? Float.parseFloat(e.getAttribute(attribute)) : missing;
    }

    private static java.util.List<org.w3c.dom.Element> children(org.w3c.dom.Element parent)
    {
        java.util.List<org.w3c.dom.Element> list = new java.util.ArrayList<org.w3c.dom.Element>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
            {
                list.add((org.w3c.dom.Element) nodes.item(i));
            }
        }
        return list;
    }
}
