/*
 * Stand-in for JFreeReport's ElementAlignment.
 */
package org.jfree.report;

/**
 * Three values only; JFreeReport's ElementAlignment is a class of constants that also has CENTER,
 * MIDDLE and BOTTOM.
 */
public enum ElementAlignment
{
    LEFT, RIGHT, TOP
}
