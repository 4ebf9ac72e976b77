/*
 * Stand-in for Apple's EAWT ApplicationListener (Apple's Java on Mac OS X only): the application
 * menu's About, Preferences and Quit.
 */
package com.apple.eawt;

/**
 * Only three handlers here; Apple's interface also has handleOpenApplication, handleOpenFile,
 * handlePrintFile and handleReOpenApplication.
 */
public interface ApplicationListener
{
    void handleAbout(ApplicationEvent event);

    void handlePreferences(ApplicationEvent event);

    void handleQuit(ApplicationEvent event);
}
