/*
 * Stand-in for Apple's EAWT ApplicationEvent (Apple's Java on Mac OS X only): a handled event
 * tells the application that the program has done the menu's work itself.
 */
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject
{
    private boolean handled;

    public ApplicationEvent(Object source)
    {
        super(source);
    }

    public void setHandled(boolean handled)
    {
        this.handled = handled;
    }

    public boolean isHandled()
    {
        return handled;
    }
}
