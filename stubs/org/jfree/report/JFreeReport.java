/*
 * Stand-in for JFreeReport's report definition: four bands and the data factory.
 */
package org.jfree.report;

public class JFreeReport
{
    private final Band pageHeader = new Band();
    private final Band reportHeader = new Band();
    private final Band itemBand = new Band();
    private final Band reportFooter = new Band();
    private TableDataFactory dataFactory;

    public Band getPageHeader()
    {
        return pageHeader;
    }

    public Band getReportHeader()
    {
        return reportHeader;
    }

    public Band getItemBand()
    {
        return itemBand;
    }

    public Band getReportFooter()
    {
        return reportFooter;
    }

    public void setDataFactory(TableDataFactory dataFactory)
    {
        this.dataFactory = dataFactory;
    }

    public TableDataFactory getDataFactory()
    {
        return dataFactory;
    }
}
