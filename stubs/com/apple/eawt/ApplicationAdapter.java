/*
 * Stand-in for Apple's EAWT ApplicationAdapter (Apple's Java on Mac OS X only): ignores every
 * application menu event.
 */
package com.apple.eawt;

public class ApplicationAdapter implements ApplicationListener
{
    public void handleAbout(ApplicationEvent event)
    {
    }

    public void handlePreferences(ApplicationEvent event)
    {
    }

    public void handleQuit(ApplicationEvent event)
    {
    }
}
