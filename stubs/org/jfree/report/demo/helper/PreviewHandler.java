/*
 * Stand-in for JFreeReport's demo PreviewHandler.
 */
package org.jfree.report.demo.helper;

public interface PreviewHandler
{
    void attemptPreview();
}
