package rallavel;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

/**
 * Connects the Mac OS X application menu (About, Preferences, Quit) with frmMain. frmMain loads
 * this class by name on Mac OS X only.
 */
public class OSXAdapter extends ApplicationAdapter {

  private final frmMain mainApp;

  /**
   * Only registerMacOSXApplication creates an adapter, always for a given frmMain.
   */
  private OSXAdapter(frmMain inApp) {
    mainApp = inApp;
  }

  public void handleAbout(ApplicationEvent ae) {
    // Marking the event handled keeps the system from showing its own About box as well.
    ae.setHandled(true);
    mainApp.about();
  }

  public void handlePreferences(ApplicationEvent ae) {
    ae.setHandled(true);
    mainApp.preferences();
  }

  public void handleQuit(ApplicationEvent ae) {
    // Not handled: quit() asks, saves and ends the program itself, and No keeps it running.
    ae.setHandled(false);
    mainApp.quit();
  }

  public static void registerMacOSXApplication(frmMain inApp) {
    Application theApplication = Application.getApplication();
    theApplication.addApplicationListener(new OSXAdapter(inApp));
    // Enables the Preferences menu item, which handlePreferences then serves.
    theApplication.setEnabledPreferencesMenu(true);
  }
}
