/*
 * Stand-in for JFreeReport's JFreeReportBoot (the report engine and renderer are not served by any
 * registry here).
 */
package org.jfree.report;

public class JFreeReportBoot
{
    private static final JFreeReportBoot instance = new JFreeReportBoot();

    public static JFreeReportBoot getInstance()
    {
        return instance;
    }

    public void start()
    {
        // The stand-in has no modules or configuration to load.
    }
}
