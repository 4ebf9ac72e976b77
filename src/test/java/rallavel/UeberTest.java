/*
 * Checks the about box frmUeber. It opens from the Info menu, from the toolbar, and on Mac OS X
 * from the application menu together with Preferences and Quit. shown() waits for the box and
 * checks its title, its text and its picture, so every route is held to the same content. The Mac
 * test drives the menu by calling the ApplicationListener that the main window added, and checks
 * whether each event was marked handled.
 */
package rallavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationEvent;
import com.apple.eawt.ApplicationListener;

/**
 * The about box, from the Info menu, the toolbar and the Mac OS X application menu.
 */
public class UeberTest {

    @After
    public void tearDown() throws Exception {
        // MAC_OS_X is static, so the Mac test's setting must be undone, or later tests would start
        // the program on the Mac path.
        frmMain.MAC_OS_X = false;
        Gui.closeAll();
    }

    private static frmUeber shown() throws Exception {
        frmUeber about = Gui.window(frmUeber.class);
        assertEquals("Über ...", about.getTitle());
        assertEquals(clsStrings.LB_INFO, Gui.find(about, JTextArea.class, t -> true).getText());
        assertNotNull(Gui.find(about, JLabel.class, l -> l.getIcon() != null));
        return about;
    }

    @Test
    public void infoMenuAndToolbarOpenTheAboutBox() throws Exception {
        frmMain main = Gui.start();
        Gui.menu(main, "Über ...");
        frmUeber about = shown();
        Gui.click(about, "OK");
        Gui.waitFor(() -> !about.isShowing());
        AbstractButton tool = Gui.find(main, AbstractButton.class, b -> "Über ...".equals(b.getToolTipText()));
        // The click is handed to Gui.later instead of being made here, so this thread can go on to
        // wait for the box the click opens.
        Gui.later(tool::doClick);
        Gui.click(shown(), "OK");
    }

    @Test
    public void macApplicationMenuCallsAboutPreferencesAndQuit() throws Exception {
        // Must be set before Gui.start, since the Mac menu is wired up while the main window
        // starts.
        frmMain.MAC_OS_X = true;
        frmMain main = Gui.start();
        List<ApplicationListener> listeners = Application.getApplication().getApplicationListeners();
        // Application keeps every listener added in this JVM across tests, so the one added by
        // this start is the last.
        ApplicationListener menu = listeners.get(listeners.size() - 1);
        assertTrue(Application.getApplication().getEnabledPreferencesMenu());

        ApplicationEvent about = new ApplicationEvent(main);
        Gui.later(() -> menu.handleAbout(about));
        shown();
        // A handled About tells the application menu that the program showed its own box.
        assertTrue(about.isHandled());

        ApplicationEvent preferences = new ApplicationEvent(main);
        Gui.later(() -> menu.handlePreferences(preferences));
        // Preferences opens a dialog titled Einstellungen. Passing null as the container searches
        // without a parent window.
        Gui.waitFor(() -> Gui.find(null, JDialog.class, d -> "Einstellungen".equals(d.getTitle())));
        assertTrue(preferences.isHandled());

        ApplicationEvent quit = new ApplicationEvent(main);
        Gui.later(() -> menu.handleQuit(quit));
        assertEquals("Sind Sie sicher, dass Sie das Programm verlassen möchten?", Gui.answer(JOptionPane.NO_OPTION));
        // Answering No leaves the event not handled, so the quit does not go ahead and the main
        // window stays up.
        assertFalse(quit.isHandled());
        assertTrue(main.isShowing());
    }
}
