package rallavel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: drives the program's windows from the test thread as a user would. Its main() runs
 * the program in a child JVM, answers every question with Yes/OK and prints what it showed.
 */
public class Gui {

    /**
     * Unlike Supplier, a probe may throw. waitFor treats a throw as "not yet".
     */
    interface Probe<T> {
        T get() throws Exception;
    }

    /** Asks the probe on the event thread until it gives a value other than null or false. */
    @SuppressWarnings("unchecked")
    static <T> T waitFor(Probe<T> probe) throws Exception {
        // Polls every 50 ms for up to 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        // The one-element array carries the probe's result out of the event-thread lambda.
        Object[] result = new Object[1];
        while (true) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result[0] = probe.get();
                } catch (Exception ex) {
                    result[0] = null;
                }
            });
            // Boolean.FALSE counts as no value, so a boolean probe waits until it turns true.
            if (result[0] != null && !Boolean.FALSE.equals(result[0])) {
                return (T) result[0];
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    static void onEdt(Runnable r) throws Exception {
        // invokeAndWait throws when called on the event thread, so the runnable is run directly
        // there.
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeAndWait(r);
        }
    }

    /**
     * Used for actions that can open a modal dialog, which would block invokeAndWait until that
     * dialog closes.
     */
    static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** Waits for a question or message, answers it with the option given and returns its text. */
    static String answer(int option) throws Exception {
        JOptionPane pane = waitFor(() -> find(null, JOptionPane.class, p -> true));
        // Setting the value closes the pane as if the user had pressed that button.
        later(() -> pane.setValue(option));
        waitFor(() -> !pane.isShowing());
        return String.valueOf(pane.getMessage());
    }

    /** The first showing component of that type below root (in any window when root is null). */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        // Breadth-first search over the windows in Window.getWindows order. The first match wins.
        List<Component> todo = new ArrayList<>();
        if (root == null) {
            for (Window w : Window.getWindows()) {
                todo.add(w);
            }
        } else {
            todo.add(root);
        }
        while (!todo.isEmpty()) {
            Component c = todo.remove(0);
            // isShowing skips hidden dialogs, which stay in the window list until disposed.
            if (type.isInstance(c) && c.isShowing() && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                for (Component child : ((Container) c).getComponents()) {
                    todo.add(child);
                }
            }
        }
        return null;
    }

    static <T extends Window> T window(Class<T> type) throws Exception {
        return waitFor(() -> find(null, type, w -> true));
    }

    /**
     * Moves the window as a user would. Without a window manager (Xvfb) the window system can
     * still report where a window opened for a moment, so the move counts once it has stayed.
     */
    static void move(Window w, int x, int y) throws Exception {
        java.awt.Point there = new java.awt.Point(x, y);
        // A move counts once the window is seen at the spot five times in a row (0.5 s). It gives
        // up after 100 rounds, about 10 s.
        for (int stayed = 0, i = 0; stayed < 5 && i < 100; i++) {
            stayed = w.getLocation().equals(there) ? stayed + 1 : 0;
            if (stayed == 0) {
                onEdt(() -> w.setLocation(x, y));
            }
            Thread.sleep(100);
        }
    }

    static void click(Container root, String text) throws Exception {
        AbstractButton b = waitFor(() -> find(root, AbstractButton.class, x -> text.equals(x.getText())));
        later(b::doClick);
    }

    static void menu(JFrame frame, String text) {
        // Searches only the top-level items of each menu. getItem gives null for separators, hence
        // the check.
        for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = frame.getJMenuBar().getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                if (item != null && text.equals(item.getText())) {
                    later(item::doClick);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** Types the text into the field, replacing what it shows, key by key. */
    static void type(JTextComponent field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Selecting all first makes the typed characters replace the old text.
            field.selectAll();
            for (char c : text.toCharArray()) {
                // KEY_TYPED events reach the field's key listeners, so change flags and computed
                // fields react as they would to a user.
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
        // An empty round trip lets runnables queued during typing run first, such as the hours
        // calculation in frmNeuerMitarbeiter.
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void select(JTable table, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> table.getSelectionModel().setSelectionInterval(row, row));
    }

    /** The cells of the window's table, as the program put them in (the main table's "Summe:" row last). */
    static List<List<Object>> rows(Container window) throws Exception {
        // Takes the first showing JTable in the window.
        JTable table = find(window, JTable.class, t -> true);
        List<List<Object>> rows = new ArrayList<>();
        onEdt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                List<Object> row = new ArrayList<>();
                for (int c = 0; c < table.getColumnCount(); c++) {
                    row.add(table.getValueAt(r, c));
                }
                rows.add(row);
            }
        });
        return rows;
    }

    static List<Object> headers(JTable table) {
        List<Object> headers = new ArrayList<>();
        for (int c = 0; c < table.getColumnCount(); c++) {
            headers.add(table.getColumnModel().getColumn(c).getHeaderValue());
        }
        return headers;
    }

    /** SQL run on the program's database in the test's working directory. */
    static void sql(String... statements) throws Exception {
        // Each call opens its own connection and closes it again after the statements.
        try (Connection conn = DriverManager.getConnection("jdbc:qed:database"); Statement s = conn.createStatement()) {
            for (String statement : statements) {
                s.execute(statement);
            }
        }
    }

    /** A main window on an emptied database; the first one of a test run creates the database anew. */
    static frmMain start() throws Exception {
        // conn is null only before this JVM's first main window. Deleting the file makes that
        // window create a new database.
        if (frmMain.conn == null) {
            new File("database.mv.db").delete();
            // That first window only creates the database. The returned window is opened on the
            // emptied tables.
            open(true).dispose();
        }
        // Rows are removed and the tables stay, so each test starts without employees, cost types,
        // positions or column settings.
        sql("DELETE FROM tb_mitarbeiter", "DELETE FROM tb_kostenarten", "DELETE FROM tb_position", "DELETE FROM tb_columns");
        return open(false);
    }

    static frmMain open(boolean newDatabase) throws Exception {
        frmMain[] main = new frmMain[1];
        // Built with later because the constructor can show a modal message about a new database,
        // which open(true) answers.
        later(() -> {
            main[0] = new frmMain();
            main[0].setVisible(true);
        });
        if (newDatabase) {
            answer(JOptionPane.OK_OPTION);
        }
        return waitFor(() -> main[0] != null && main[0].isShowing() ? main[0] : null);
    }

    static void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        // the closed windows' own handlers (frmKostenart saves its position) run before the next test
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Runs the program in a child JVM in that directory with the arguments for main() below. */
    static Process child(File dir, String... args) throws Exception {
        // The German locale makes numbers show as "1.200,00". The class path falls back to
        // java.class.path outside surefire.
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                "-Duser.language=de", "-Duser.country=DE", "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), "rallavel.Gui"));
        command.addAll(List.of(args));
        // Error output is merged into the output the parent reads.
        return new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
    }

    /**
     * The child's side: starts the program as the start command does, answers every question with
     * Yes/OK and prints it, then prints the main window. With "quit X Y W H COL3", it moves the
     * window and widens the name column, then ends the program with Datei - Ende.
     */
    public static void main(String[] args) throws Exception {
        // Daemon thread, so it never keeps the JVM running. A timeout in waitFor is an
        // AssertionError, caught so the loop keeps looking.
        Thread answering = new Thread(() -> {
            while (true) {
                try {
                    JOptionPane pane = waitFor(() -> find(null, JOptionPane.class, p -> true));
                    System.out.println("DIALOG " + pane.getMessage());
                    later(() -> pane.setValue(JOptionPane.YES_OPTION));
                    waitFor(() -> !pane.isShowing());
                } catch (Throwable ex) {
                    // nothing to answer yet
                }
            }
        });
        answering.setDaemon(true);
        answering.start();
        frmMain.main(args);
        frmMain main = window(frmMain.class);
        JTable table = find(main, JTable.class, t -> true);
        // Any argument list takes this branch. args[0] itself is not read, only args[1] to
        // args[5].
        if (args.length > 0) {
            SwingUtilities.invokeAndWait(() -> {
                main.setBounds(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
                table.getColumnModel().getColumn(3).setPreferredWidth(Integer.parseInt(args[5]));
                table.doLayout();
            });
            menu(main, "Ende");
            // Gives Datei - Ende up to 20 seconds to end the program from its own handler.
            Thread.sleep(20000);
            return;
        }
        SwingUtilities.invokeAndWait(() -> {
            System.out.println("TITLE " + main.getTitle());
            List<String> menus = new ArrayList<>();
            for (int m = 0; m < main.getJMenuBar().getMenuCount(); m++) {
                menus.add(main.getJMenuBar().getMenu(m).getText());
            }
            System.out.println("MENUS " + menus);
            List<String> tools = new ArrayList<>();
            for (Component c : find(main, javax.swing.JToolBar.class, t -> true).getComponents()) {
                if (c instanceof AbstractButton) {
                    tools.add(((AbstractButton) c).getToolTipText());
                }
            }
            System.out.println("TOOLBAR " + tools);
            System.out.println("HEADERS " + headers(table));
            // Column 3 of the last row, the "Summe:" row.
            System.out.println("LAST " + table.getValueAt(table.getRowCount() - 1, 3));
            System.out.println("BOUNDS " + main.getX() + "," + main.getY() + "," + main.getWidth() + "," + main.getHeight());
            System.out.println("WIDTH3 " + table.getColumnModel().getColumn(3).getWidth());
        });
        // Open Swing windows would otherwise keep the JVM alive.
        System.exit(0);
    }
}
