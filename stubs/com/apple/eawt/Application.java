/*
 * Stand-in for Apple's EAWT Application, which exists only in Apple's own Java on Mac OS X. It
 * keeps the listeners it is given, so that a caller can play the application menu's part by
 * calling them.
 */
package com.apple.eawt;

import java.util.ArrayList;
import java.util.List;

public class Application
{
    private static final Application application = new Application();
    private final List<ApplicationListener> listeners = new ArrayList<ApplicationListener>();
    private boolean preferencesMenuEnabled;

    public static Application getApplication()
    {
        return application;
    }

    public void addApplicationListener(ApplicationListener listener)
    {
        listeners.add(listener);
    }

    public List<ApplicationListener> getApplicationListeners()
    {
        return listeners;
    }

    public void setEnabledPreferencesMenu(boolean enabled)
    {
        preferencesMenuEnabled = enabled;
    }

    public boolean getEnabledPreferencesMenu()
    {
        return preferencesMenuEnabled;
    }
}
