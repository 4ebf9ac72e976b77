/*
 * Runs the main window of a Swing application that keeps employee rows in an embedded JDBC
 * database and shows them in one table with computed rate columns and a footer row of totals. The
 * constructor builds the widgets, sets shortcuts and texts, then calls render, which reconnects to
 * the database (creating or extending the schema where needed), runs the query built by get_db,
 * fills the table and appends a footer row built from getSummen. Toolbar buttons delegate to the
 * menu handlers, and every handler that changes data runs one SQL statement and then calls render
 * again. The static conn field is shared by all of these and is replaced on each render; quit
 * writes window and column layout through it before closing it and exiting.
 */
package rallavel;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jfree.report.modules.misc.tablemodel.ResultSetTableModelFactory;

/**
 * Hauptmodul der Anwendung
 */
public class frmMain extends JFrame implements ActionListener {
  // OSX Adapter Integration

  public static boolean MAC_OS_X = (System.getProperty("os.name").toLowerCase().startsWith("mac os x"));
  /**
   * Platform menu shortcut modifier, Ctrl on Windows and Linux and Command on Mac OS X; each
   * accelerator set in the constructor combines it with one letter key.
   */
  static final int MENU_MASK = java.awt.Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
  /**
   * Created once in the constructor and reused by about(); the menu and toolbar "Über" actions
   * instead build a fresh frmUeber each time.
   */
  protected JDialog aboutBox;
  /**
   * Empty dialog owned by this frame; preferences() gives it a fixed size and position each time
   * it is shown.
   */
  protected JDialog prefs;

  /**
   * Creates new form frmMain
   */
  public frmMain() {
    // This title is shown only briefly, because initComponents calls setTitle with the program's
    // real window title right afterwards.
    super("OSXAdapter");
    // Must run first: every widget field used below stays null until initComponents creates it.
    initComponents();
    aboutBox = new frmUeber();
    prefs = new JDialog(this, "Einstellungen");
    
    // Register into Mac OS X if necessary
    this.macOSXRegistration();
    
    // Set up the Menu key shortcut Ctrl-Q on systems other than Mac OS X
    if(!MAC_OS_X) {
      mnuEnde.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, MENU_MASK));
    }
    
    // these actions are identical on Mac OS X and Windows/Linux
    // no need to check the Operating System
    mnuDrucken.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, MENU_MASK));
    mnuKostenarten.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, MENU_MASK));
    mnuNeuerMitarbeiter.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, MENU_MASK));
    mnuMitarbeiterAendern.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, MENU_MASK));
    
    // set Menu and toolbar texts
    mnuNeuerMitarbeiter.setText(clsStrings.MN_NeuerMitarbeiter);
    // These clsStrings texts replace the menu texts set in initComponents, so the menu items and
    // their toolbar tooltips share one source.
    mnuMitarbeiterAendern.setText(clsStrings.MN_AendernMitarbeiter);
    mnuMitarbeiterEntfernen.setText(clsStrings.MN_EntferneMitarbeiter);
    mnuMitarbeiterLoeschen.setText(clsStrings.MN_LoeschenMitarbeiter);
    mnuMitarbeiterStatus.setText(clsStrings.MN_StatusMitarbeiter);
    // Only the new, edit and delete buttons take tooltips from clsStrings; the other buttons keep
    // the tooltips set in initComponents.
    tbbNew.setToolTipText(clsStrings.MN_NeuerMitarbeiter);
    tbbEdit.setToolTipText(clsStrings.MN_AendernMitarbeiter);
    tbbDelete.setToolTipText(clsStrings.MN_LoeschenMitarbeiter);
    
    // Main table
    tblListe.setShowGrid(true);
    tblListe.setGridColor(Color.lightGray);
    // The row height is fixed before render fills the rows. render must also run before the window
    // positioning below, because conn is first opened inside render through connect_db.
    tblListe.setRowHeight(19);
    
    // fill table
    render();
    
    // position window
    clsTools.getWindowPosition(this,"main",this.conn);
    
    // listen for column margin changes
    tblListe.getColumnModel().addColumnModelListener(new MyTableColumnModelListener(tblListe) {
      @Override
      public void columnMarginChanged(ChangeEvent e) {
        // Forwards to tblListeColumnMarginChanged, whose body is empty, so dragging a column edge
        // writes nothing. Column widths are saved only by saveTableColumns when printing or
        // quitting.
        tblListeColumnMarginChanged(e);
      }});
    
  }
  
  /**
   * Hook for column resize events from the listener registered in the constructor; it has no
   * effect as written.
   */
  public void tblListeColumnMarginChanged(ChangeEvent e) {
    
  }

  /**
   * Methode gets executed when "Exit"-Button in the Menu is clicked
   */
  private void mnuEndeActionPerformed(java.awt.event.ActionEvent evt) {
    // quit returns without exiting if the user answers No, so the window stays open.
    quit();
  }

  /**
   * Methode gets executed when "Print"-Button in the Menu is clicked
   */
  private void mnuDruckenActionPerformed(java.awt.event.ActionEvent evt) {
    // Widths are stored under grid id 1, the same id that render loads and quit saves, so they
    // survive the new query that follows.
    clsTools.saveTableColumns(1,this.tblListe, this.conn);
    try {
    // get SQL results from database
    ResultSet rs = get_db();
    // create table model from SQL data
    TableModel table_model = ResultSetTableModelFactory.getInstance().createTableModel(rs);
    // The report is built from a fresh get_db query rather than from the table model. It therefore
    // has the SQL column names and no footer row, and any failure in the query or the report ends
    // in the error dialog below.
    clsReport.ExecuteReport(table_model);
    } catch (Exception ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(null, ex.toString(),
              "Fehler:", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Methode gets executed when "New Employee"-Button in the Menu or the Toolbar is clicked
   */
  private void mnuNeuerMitarbeiterActionPerformed(java.awt.event.ActionEvent evt) {
    // A new dialog is built for each call. All numeric fields start at 0, so a field the user
    // leaves untouched is saved as 0.
    frmNeuerMitarbeiter f = new frmNeuerMitarbeiter();
    f.setTitle(clsStrings.MN_NeuerMitarbeiter);
    f.txtAufschlag1.setValue(0);
    f.txtAufschlag2.setValue(0);
    f.txtBetriebsStunden.setValue(0);
    f.txtSozialStunden.setValue(0);
    f.txtJahresStunden.setValue(0);
    f.txtBruttoLohnKosten.setValue(0);
    f.txtSozialKosten.setValue(0);
    f.txtStunden.setValue(0);
    // Because the dialog is modal, setVisible blocks until it closes, so close_action read next
    // already reflects the user's choice.
    f.setModal(true);
    f.setVisible(true);
    // When close_action is false, nothing is written and the table is not refreshed.
    if (f.close_action) {
      // only if close action wasn't cancelled
      try {
        // save user
        PreparedStatement stmt = conn.prepareStatement("INSERT INTO tb_mitarbeiter (id, aktiv, geloescht, name, stunden, bruttolohnkosten, sozialkosten, auf1, auf2, jstd, sba, bba) VALUES ( ?, true, false, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        // The id comes from get_next_id on tb_mitarbeiter. aktiv=true and geloescht=false are
        // fixed in the SQL, so every new row starts active and not marked deleted.
        stmt.setInt(1, clsTools.get_next_id(conn, "tb_mitarbeiter"));
        // The name is cut to 50 characters to fit the VARCHAR(50) column created in connect_db.
        stmt.setString(2, clsTools.cutText(f.txtName.getText(),50));
        stmt.setDouble(3, clsTools.convertStringToDouble(f.txtStunden.getText()));
        stmt.setDouble(4, clsTools.convertStringToDouble(f.txtBruttoLohnKosten.getText()));
        stmt.setDouble(5, clsTools.convertStringToDouble(f.txtSozialKosten.getText()));
        stmt.setDouble(6, clsTools.convertStringToDouble(f.txtAufschlag1.getText()));
        stmt.setDouble(7, clsTools.convertStringToDouble(f.txtAufschlag2.getText()));
        // Parameters 8 to 10 fill jstd, sba and bba from the yearly, social and operating hour
        // fields in that order. The edit handler reads result columns 10 to 12 back into the same
        // three fields.
        stmt.setDouble(8, clsTools.convertStringToDouble(f.txtJahresStunden.getText()));
        stmt.setDouble(9, clsTools.convertStringToDouble(f.txtSozialStunden.getText()));
        stmt.setDouble(10, clsTools.convertStringToDouble(f.txtBetriebsStunden.getText()));
        // render reconnects and reloads, so the new row and the recomputed rate columns and footer
        // appear; no row is selected afterwards.
        stmt.executeUpdate();
        render();
      } catch (SQLException ex) {
        JOptionPane.showMessageDialog(this, ex.toString(),
                "Fehler:", JOptionPane.ERROR_MESSAGE);
        ex.printStackTrace();
      }
    }
  }

  /**
   * Methode gets executed when "Change Employee Status"-Button in the Menu is clicked
   */
  private void mnuMitarbeiterStatusActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      // toggle "active" field
      PreparedStatement stmt = conn.prepareStatement("UPDATE tb_mitarbeiter SET aktiv = NOT aktiv WHERE id = ?");
      // getSelectedRow returns -1 when nothing is selected, and getValueAt then throws into the
      // catch below. The footer row has null in column 0, so selecting it fails at toString the
      // same way.
      int i = this.tblListe.getSelectedRow();
      // Column 0 holds id because get_db selects id as its first field.
      Object j = this.tblListe.getValueAt(i, 0);
      // Going through toString and Integer.valueOf accepts whatever type the table model holds for
      // the id.
      stmt.setInt(1, Integer.valueOf(j.toString()));
      // NOT aktiv flips the flag in a single statement, so running it twice restores the original
      // state.
      stmt.execute();
      render();
      // The rows are ordered by name and a status change does not alter the name, so the same
      // index still points at the same employee after the reload.
      this.tblListe.getSelectionModel().setSelectionInterval(i, i);
    } catch (Exception ex) {
      clsTools.show_error(this, ex);
      ex.printStackTrace();
    }
  }

  /**
   * Methode gets executed when "Toggle deletion of Employee"-Button in the Menu is clicked
   */
  private void mnuMitarbeiterLoeschenActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      // find out selected row
      int sRow = this.tblListe.getSelectedRow();
      // The id is read before the confirmation dialog, so it does not depend on the table state
      // while the dialog is open.
      Object j = this.tblListe.getValueAt(sRow, 0);
      // ask user if he's really sure
      int i = JOptionPane.showConfirmDialog(this,
              "Wollen Sie wirklich den Lösch-Status des gewählten Mitarbeiters / der gewählten Mitarbeiterin ändern?",
              "Frage:", JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE);
      // Answering No or closing the dialog leaves the row unchanged.
      if (i == JOptionPane.YES_OPTION) {
        
        // Marked rows stay in the list because get_db has no WHERE clause. They drop out of every
        // sum and their rate columns become NULL, because those expressions require aktiv and NOT
        // geloescht.
        PreparedStatement stmt = conn.prepareStatement("UPDATE tb_mitarbeiter SET geloescht = NOT geloescht WHERE id = ?");
        stmt.setInt(1, Integer.valueOf(j.toString()));
        stmt.execute();
        render();
        this.tblListe.getSelectionModel().setSelectionInterval(sRow, sRow);
      }
    } catch (Exception ex) {
      clsTools.show_error(this, ex);
      ex.printStackTrace();
    }
  }

  /**
   * Methode gets executed when "Remove Employee"-Button in the Menu is clicked
   */
  private void mnuMitarbeiterEntfernenActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      // delete employees marked as deleted. Ask user if he's sure
      int i = JOptionPane.showConfirmDialog(this,
              "Wollen Sie wirklich alle als gelöscht markierte Mitarbeiter/-innen aus der Datenbank löschen?",
              "Frage:", JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE);
      if (i == JOptionPane.YES_OPTION) {
        
        // Removes every row flagged geloescht in one statement, regardless of the selection or the
        // aktiv flag, and it cannot be undone from this window.
        PreparedStatement stmt = conn.prepareStatement("DELETE FROM tb_mitarbeiter WHERE geloescht = true");
        stmt.execute();
        // The selection is not restored because the removed rows shift the row indices.
        render();
      }
    } catch (Exception ex) {
      clsTools.show_error(this, ex);
      ex.printStackTrace();
    }
  }

  /**
   * Methode gets executed when "Edit Employee Data"-Button in the Menu or the Toolbar is clicked
   */
  private void mnuMitarbeiterAendernActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      // read selected row
      int sRow = tblListe.getSelectedRow();
      Object i = this.tblListe.getValueAt(sRow, 0);
      // The id is kept in j and reused for the UPDATE below, so the row that gets updated is fixed
      // before the dialog opens.
      int j = Integer.valueOf(i.toString());
      // load employee data
      PreparedStatement stmt = conn.prepareStatement("SELECT * FROM tb_mitarbeiter WHERE ID = ?");
      stmt.setInt(1, j);
      ResultSet rs = stmt.executeQuery();
      // The result of next() is not checked; when no row matches, the getters below throw into the
      // outer catch.
      rs.next();
      // open employee data dialog modally
      frmNeuerMitarbeiter f = new frmNeuerMitarbeiter();
      f.setTitle(clsStrings.MN_AendernMitarbeiter);
      // These positions follow the physical column order of tb_mitarbeiter: 1 id, 2 aktiv, 3
      // geloescht, 4 name, 5 stunden, 6 bruttolohnkosten, 7 sozialkosten, 8 auf1, 9 auf2, then 10
      // jstd, 11 sba, 12 bba as appended by check_db.
      f.txtName.setText(rs.getString(4));
      f.txtStunden.setValue(rs.getDouble(5));
      f.txtBruttoLohnKosten.setValue(rs.getDouble(6));
      f.txtSozialKosten.setValue(rs.getDouble(7));
      f.txtAufschlag1.setValue(rs.getDouble(8));
      f.txtAufschlag2.setValue(rs.getDouble(9));
      f.txtJahresStunden.setValue(rs.getDouble(10));
      f.txtSozialStunden.setValue(rs.getDouble(11));
      f.txtBetriebsStunden.setValue(rs.getDouble(12));
      f.setModal(true);
      f.setVisible(true);
      if (f.close_action) {
        // only if close action wasn't cancelled
        try {
          // save changes
          stmt = conn.prepareStatement("UPDATE tb_mitarbeiter SET name = ?, stunden = ?, bruttolohnkosten = ?, sozialkosten = ?, auf1 = ?, auf2 = ?, jstd = ?, sba =?, bba = ? WHERE id = ?");
          // The parameter order matches the INSERT in mnuNeuerMitarbeiterActionPerformed, with the
          // id moved to the last parameter (10) for the WHERE clause.
          stmt.setString(1, clsTools.cutText(f.txtName.getText(),50));
          stmt.setDouble(2, clsTools.convertStringToDouble(f.txtStunden.getText()));
          stmt.setDouble(3, clsTools.convertStringToDouble(f.txtBruttoLohnKosten.getText()));
          stmt.setDouble(4, clsTools.convertStringToDouble(f.txtSozialKosten.getText()));
          stmt.setDouble(5, clsTools.convertStringToDouble(f.txtAufschlag1.getText()));
          stmt.setDouble(6, clsTools.convertStringToDouble(f.txtAufschlag2.getText()));
          stmt.setDouble(7, clsTools.convertStringToDouble(f.txtJahresStunden.getText()));
          stmt.setDouble(8, clsTools.convertStringToDouble(f.txtSozialStunden.getText()));
          stmt.setDouble(9, clsTools.convertStringToDouble(f.txtBetriebsStunden.getText()));
          stmt.setInt(10, j);
          stmt.execute();
          render();
          
        } catch (SQLException ex) {
          JOptionPane.showMessageDialog(this, ex.toString(),
                  "Fehler:", JOptionPane.ERROR_MESSAGE);
          ex.printStackTrace();
          
        }
      }
      // This line runs after a cancel as well, so the previously selected row index is selected
      // again in both cases.
      this.tblListe.getSelectionModel().setSelectionInterval(sRow, sRow);
    } catch (Exception ex) {
      clsTools.show_error(this, ex);
      ex.printStackTrace();
    }
    
  }

  /**
   * Methode gets executed when main table is clicked. If double click, employee data will be opened for editing
   */
  private void tblListeMouseClicked(java.awt.event.MouseEvent evt) {
    // Only a click count of exactly 2 opens the editor, so a third fast click does not open it a
    // second time.
    if (evt.getClickCount() == 2) {
      // Passing null is fine because the edit handler never reads its event argument.
      mnuMitarbeiterAendernActionPerformed(null);
    }
  }

  /**
   * Methode gets executed when "New Employee"-Button in the Toolbar is clicked. See "mnuNeuerMitarbeiterActionPerformed"
   */
  private void tbbNewActionPerformed(java.awt.event.ActionEvent evt) {
    // Each toolbar handler below only forwards to the matching menu handler, so menu and toolbar
    // behave identically.
    mnuNeuerMitarbeiterActionPerformed(evt);
  }

  /**
   * Methode gets executed when "Edit Employee Data"-Button in the Toolbar is clicked. See "mnuMitarbeiterAendernActionPerformed"
   */
  private void tbbEditActionPerformed(java.awt.event.ActionEvent evt) {
    mnuMitarbeiterAendernActionPerformed(evt);
  }

  /**
   * Methode gets executed when "Toggle deletion of Employee"-Button in the Toolbar is clicked. See "mnuMitarbeiterLoeschenActionPerformed"
   */
  private void tbbDeleteActionPerformed(java.awt.event.ActionEvent evt) {
    mnuMitarbeiterLoeschenActionPerformed(evt);
  }

  /**
   * Methode gets executed when "Print"-Button in the Toolbar is clicked. See "mnuDruckenActionPerformed"
   */
  private void tbbPrintActionPerformed(java.awt.event.ActionEvent evt) {
    mnuDruckenActionPerformed(evt);
  }

  /**
   * Methode gets executed when "Quit"-Button in the Toolbar is clicked. See "mnuEndeActionPerformed"
   */
  private void tbbQuitActionPerformed(java.awt.event.ActionEvent evt) {
    mnuEndeActionPerformed(evt);
  }

  /**
   * Methode: tbbAboutActionPerformed - gets executed when "About"-Button in the Toolbar is clicked. See "mnuUeberActionPerformed"
   */
  private void tbbAboutActionPerformed(java.awt.event.ActionEvent evt) {
    mnuUeberActionPerformed(evt);
  }

  /**
   * Methode gets executed when "Edit Cost types"-Button in the Toolbar is clicked. See "mnuKostenartenActionPerformed"
   */
  private void tbbKostenartenActionPerformed(java.awt.event.ActionEvent evt) {
    mnuKostenartenActionPerformed(evt);
  }

  /**
   * Methode gets executed when form gets activated; does nothing
   */
  private void formWindowActivated(WindowEvent evt) {
  }

  /**
   * Methode gets executed when the window's close button is clicked. See "quit"
   */
  private void formWindowClosing(WindowEvent evt) {
    // Because initComponents sets DO_NOTHING_ON_CLOSE, this is the only close path, and answering
    // No in quit keeps the window open.
    quit();
  }

  /**
   * Methode gets executed when "About"-Button in the Menu is clicked
   */
  private void mnuUeberActionPerformed(java.awt.event.ActionEvent evt) {
    // This builds a separate modal instance and does not use the shared aboutBox that about()
    // shows.
    frmUeber f = new frmUeber();
    f.setModal(true);
    f.setVisible(true);
  }

  /**
   * Methode gets executed when "Edit Cost types"-Button in the Menu is clicked
   */
  private void mnuKostenartenActionPerformed(java.awt.event.ActionEvent evt) {
    // The dialog is modal, so render runs only after it closes. That refresh is needed because
    // both the query columns and the footer rows depend on tb_kostenarten.
    frmKostenart f = new frmKostenart();
    f.setTitle("Kostenarten bearbeiten");
    f.setModal(true);
    f.setVisible(true);
    render();

  }

  /**
   * ActionListener implementation; does nothing
   */
  public void actionPerformed(java.awt.event.ActionEvent e) {
    
  }

  /**
   * Methode begins everything ;)
   */
  public static void main(String[] args)  {
    // The whole window is built and shown on the event dispatch thread.
    java.awt.EventQueue.invokeLater(new Runnable() {
      
      @Override
      public void run() {
        
        try {
          // Set System L&F
          System.setProperty("com.apple.mrj.application.apple.menu.about.name", "MyProgram");
          System.setProperty("apple.laf.useScreenMenuBar", "true");
          System.setProperty("apple.awt.brushMetalRounded", "true");
          UIManager.setLookAndFeel(
                  UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
          // If this fails, Swing keeps its default look and feel and startup continues.
          System.out.println("Unable to load native look and feel");
        }
        // The constructor already opens the database and fills the table through render before the
        // window becomes visible.
        new frmMain().setVisible(true);
      }
    });
  }

  /**
   * Methode establishes connection to the database
   */
  public void connect_db() {
    try {
      // Loading the driver class registers it with DriverManager. A failure here is only reported,
      // and the getConnection call below then fails in turn.
      Class.forName("com.quadcap.jdbc.JdbcDriver");
    } catch (ClassNotFoundException ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this, ex.toString(),
              "Fehler:", JOptionPane.ERROR_MESSAGE);
    }
    try {
      // The connection of the previous refresh is closed once the new one is open.
      Connection old_conn = conn;
      conn = DriverManager.getConnection("jdbc:qed:database");
      if (old_conn != null) {
        old_conn.close();
      }
      // check_db runs after every successful connect, so missing columns and tables are added on
      // each render.
      check_db();
    } catch (SQLException ex) {
      // A lock file error is taken to mean that another running instance holds the database. This
      // instance then exits at once without saving its layout.
      if (ex.toString().startsWith("java.sql.SQLException: java.io.IOException: lockfile")) {
        JOptionPane.showMessageDialog(this,
                "Das Programm wurde bereits gestartet und läuft. Diese Instanz wird nun geschlossen.",
                "Hinweis:", JOptionPane.WARNING_MESSAGE);
        System.exit(0);
      }
      // Any other SQLException is treated as a missing database, which is then created.
      JOptionPane.showMessageDialog(this,
              "Datenbank ist noch nicht vorhanden und wird nun angelegt.",
              "Hinweis:", JOptionPane.WARNING_MESSAGE);
      try {
        // create=true builds the database. Its tb_mitarbeiter gets only nine columns here; jstd,
        // sba, bba and the tables tb_position and tb_columns come from the check_db call that
        // follows.
        conn = DriverManager.getConnection("jdbc:qed:database;create=true");
        Statement stmt = conn.createStatement();
        stmt.execute("CREATE TABLE tb_mitarbeiter (id INT, aktiv BOOLEAN, geloescht BOOLEAN, name VARCHAR(50), stunden DOUBLE PRECISION, bruttolohnkosten DOUBLE PRECISION, sozialkosten DOUBLE PRECISION, auf1 DOUBLE PRECISION, auf2 DOUBLE PRECISION)");
        stmt.execute("CREATE TABLE tb_kostenarten (id INT, kostenart VARCHAR(50), kosten DOUBLE PRECISION)");
        stmt.execute("CREATE TABLE tb_log (id INT, event VARCHAR(150))");
      } catch (SQLException ex1) {
        ex1.printStackTrace();
        JOptionPane.showMessageDialog(this, ex1.toString(),
                "Fehler:", JOptionPane.ERROR_MESSAGE);
      }
      // check_db runs even when the creation above failed; each of its steps catches its own
      // errors.
      check_db();
    }
  }

  /**
   * Methode checks if all fields are available in database
   */
  public void check_db() {
    // Each block probes for one column with a SELECT and treats any SQLException as the column or
    // table being absent, then adds it with ALTER or CREATE. Errors in the repair step are only
    // printed.
    PreparedStatement stmt;
    try {
      stmt = conn.prepareStatement("SELECT auf1 FROM tb_mitarbeiter");
      stmt.executeQuery();
    } catch (SQLException ex) {
      // field doesn't exist -> add it
      ex.printStackTrace();
      try {
        // auf1 and auf2 are added in one step, so the presence of auf1 stands for both.
        stmt = conn.prepareStatement("ALTER TABLE tb_mitarbeiter ADD COLUMN auf1 DOUBLE PRECISION" );
        stmt.execute();
        
        stmt = conn.prepareStatement("ALTER TABLE tb_mitarbeiter ADD COLUMN auf2 DOUBLE PRECISION" );
        stmt.execute();
        
        
      } catch (SQLException ex1) {
        ex1.printStackTrace();
      }
    }
    
    try {
      // As with auf1, finding jstd stands for all three of jstd, sba and bba.
      stmt = conn.prepareStatement("SELECT jstd FROM tb_mitarbeiter");
      stmt.executeQuery();
    } catch (SQLException ex) {
      // field doesn't exist -> add it
      ex.printStackTrace();
      try {
        stmt = conn.prepareStatement("ALTER TABLE tb_mitarbeiter ADD COLUMN jstd DOUBLE PRECISION" );
        stmt.execute();
        
        stmt = conn.prepareStatement("ALTER TABLE tb_mitarbeiter ADD COLUMN sba DOUBLE PRECISION" );
        stmt.execute();
        
        stmt = conn.prepareStatement("ALTER TABLE tb_mitarbeiter ADD COLUMN bba DOUBLE PRECISION" );
        stmt.execute();
        
        
      } catch (SQLException ex1) {
        ex1.printStackTrace();
      }
    }
    
    try {
      // tb_position is probed through its x column; it holds a form name with x, y, b and h
      // integers.
      stmt = conn.prepareStatement("SELECT x FROM tb_position");
      stmt.executeQuery();
    } catch (SQLException ex) {
      // table doesn't exist -> create it
      ex.printStackTrace();
      try {
        stmt = conn.prepareStatement("CREATE TABLE tb_position (form VARCHAR(30), x INT, y INT, b INT, h INT)");
        stmt.execute();
      } catch (SQLException ex1) {
        ex1.printStackTrace();
      }
    }

    try {
      // tb_columns holds one width w per grid id and column number.
      stmt = conn.prepareStatement("SELECT id_grid FROM tb_columns");
      stmt.executeQuery();
    } catch (SQLException ex) {
      // table doesn't exist -> create it
      ex.printStackTrace();
      try {
        stmt = conn.prepareStatement("CREATE TABLE tb_columns (id_grid INT, col_nr INT, w INT)");
        stmt.execute();
      } catch (SQLException ex1) {
        ex1.printStackTrace();
      }
    }
  }

  /**
   * Methode builds and executes the employee query including one column per cost type
   */
  public ResultSet get_db() {
    ResultSet rs;
    try {
      // calculate Stundensumme
      PreparedStatement stmt_stundensumme = conn.prepareStatement("SELECT SUM(stunden) FROM tb_mitarbeiter WHERE geloescht=false AND aktiv=true ");
      // SUM over no qualifying rows is SQL NULL, which getDouble returns as 0.0, so stundensumme
      // is 0.0 when no employee is both active and not deleted.
      ResultSet rs_stundensumme = stmt_stundensumme.executeQuery();
      rs_stundensumme.next();
      Double stundensumme = rs_stundensumme.getDouble(1);
      
      // calculate Gesamtbetrag
      PreparedStatement stmt_bruttosumme = conn.prepareStatement("SELECT SUM(bruttolohnkosten) FROM tb_mitarbeiter WHERE geloescht=false AND aktiv=true ");
      ResultSet rs_bruttosumme = stmt_bruttosumme.executeQuery();
      rs_bruttosumme.next();
      Double bruttosumme = rs_bruttosumme.getDouble(1);
      
      // calculate Gesamtbetrag
      PreparedStatement stmt_sozialsumme = conn.prepareStatement("SELECT SUM(sozialkosten) FROM tb_mitarbeiter WHERE geloescht=false AND aktiv=true ");
      ResultSet rs_sozialsumme = stmt_sozialsumme.executeQuery();
      rs_sozialsumme.next();
      Double sozialsumme = rs_sozialsumme.getDouble(1);
      
      // build up query - select first fields
      String sql_string = "SELECT id, aktiv, geloescht, name, jstd, sba, bba, stunden, bruttolohnkosten, sozialkosten";
      
      // get categories for more text fields
      PreparedStatement stmt_kostenart = conn.prepareStatement("SELECT kostenart, kosten FROM tb_kostenarten ORDER BY kostenart");
      // Ordered by kostenart, the same order getSummen uses, so each rate column lines up with its
      // footer label and header.
      ResultSet rs_kostenart = stmt_kostenart.executeQuery();
      
      // add fields to query for each category
      String sql_summenstring = "";
      while (rs_kostenart.next()) {
        // Each cost type adds one column of kosten / stundensumme * stunden for active,
        // non-deleted rows and NULL for the others. Example: kosten 1000, total hours 200, stunden
        // 50 gives 1000.0/200.0*50 = 250.0. Double.toString writes both numbers into the SQL text.
        Double kosten = rs_kostenart.getDouble(2);
        sql_string += ", " + kosten.toString() + "/" + stundensumme.toString() + "*CASE WHEN (aktiv AND (NOT geloescht)) THEN stunden END";
        // The same terms, each with a leading "+", are gathered into one string so that the total
        // cost share can be added to the wage costs below.
        sql_summenstring += "+" + kosten.toString() + "/" + stundensumme.toString() + "*CASE WHEN (aktiv AND (NOT geloescht)) THEN stunden END";
      }
      // if "categories" are in database then add columns
      if (sql_summenstring != "") {
        // rallavel is (bruttolohnkosten + sozialkosten + cost shares) / stunden. Example: 40000 +
        // 8000 + 250 over 50 hours gives 965. With auf1 = 10 and auf2 = 5, aufschlag1 = 96.5,
        // aufschlag2 = 48.25 and gesamt = 965 + 96.5 + 48.25 = 1109.75. For inactive or deleted
        // rows the CASE yields NULL, so all four columns become NULL.
        sql_string += ", (bruttolohnkosten+sozialkosten" + sql_summenstring + ")/stunden AS rallavel ";
        sql_string += ", (bruttolohnkosten+sozialkosten" + sql_summenstring + ")/stunden*auf1/100 AS aufschlag1 ";
        sql_string += ", (bruttolohnkosten+sozialkosten" + sql_summenstring + ")/stunden*auf2/100 AS aufschlag2 ";
        sql_string += ", (bruttolohnkosten+sozialkosten" + sql_summenstring + ")/stunden" +
                "+(bruttolohnkosten+sozialkosten" + sql_summenstring + ")/stunden*auf1/100+" +
                "(bruttolohnkosten+sozialkosten" + sql_summenstring + ")/stunden*auf2/100 AS gesamt ";
      }
      // Every row is selected, including inactive and deleted ones, ordered by name. The columns
      // are the ten fixed fields, then one per cost type, then the four derived columns.
      sql_string += " FROM tb_mitarbeiter ORDER BY name";
      PreparedStatement stmt = conn.prepareStatement(sql_string);
      rs = stmt.executeQuery();
    } catch (Exception ex) {
      ex.printStackTrace();
      // Any failure is printed and turned into a null return value; callers receive null rather
      // than an exception.
      rs = null;
      
    }
    return rs;
    
    
  }

  /**
   * Methode summarizes columns and calculates "Rallavel" for the footer row
   */
  public Object[][] getSummen() {
    // getSummen builds the footer as rows of [value, label], in the same order as table columns 4
    // onward.
    try {
      // calculate Stundensumme
      PreparedStatement stmt_stundensumme = conn.prepareStatement("SELECT SUM(stunden) FROM tb_mitarbeiter WHERE geloescht=false AND aktiv=true ");
      ResultSet rs_stundensumme = stmt_stundensumme.executeQuery();
      rs_stundensumme.next();
      Double stundensumme = rs_stundensumme.getDouble(1);
      
      // calculate Gesamtbetrag
      PreparedStatement stmt_bruttosumme = conn.prepareStatement("SELECT SUM(bruttolohnkosten) FROM tb_mitarbeiter WHERE geloescht=false AND aktiv=true ");
      ResultSet rs_bruttosumme = stmt_bruttosumme.executeQuery();
      rs_bruttosumme.next();
      Double bruttosumme = rs_bruttosumme.getDouble(1);
      
      // calculate Gesamtbetrag
      PreparedStatement stmt_sozialsumme = conn.prepareStatement("SELECT SUM(sozialkosten) FROM tb_mitarbeiter WHERE geloescht=false AND aktiv=true ");
      ResultSet rs_sozialsumme = stmt_sozialsumme.executeQuery();
      rs_sozialsumme.next();
      Double sozialsumme = rs_sozialsumme.getDouble(1);
      
      // calculate jahresstundensumme
      PreparedStatement stmt_jahresstundensumme = conn.prepareStatement("SELECT SUM(jstd) FROM tb_mitarbeiter WHERE geloescht=false AND aktiv=true ");
      ResultSet rs_jahresstundensumme = stmt_jahresstundensumme.executeQuery();
      rs_jahresstundensumme.next();
      Double jahresstundensumme = rs_jahresstundensumme.getDouble(1);
      
      // calculate sozialausfallsumme
      PreparedStatement stmt_sozialausfallsumme = conn.prepareStatement("SELECT SUM(sba) FROM tb_mitarbeiter WHERE geloescht=false AND aktiv=true ");
      ResultSet rs_sozialausfallsumme = stmt_sozialausfallsumme.executeQuery();
      rs_sozialausfallsumme.next();
      Double sozialausfallsumme = rs_sozialausfallsumme.getDouble(1);
      
      // calculate betriebsausfallsumme
      PreparedStatement stmt_betriebsausfallsumme = conn.prepareStatement("SELECT SUM(bba) FROM tb_mitarbeiter WHERE geloescht=false AND aktiv=true ");
      ResultSet rs_betriebsausfallsumme = stmt_betriebsausfallsumme.executeQuery();
      rs_betriebsausfallsumme.next();
      Double betriebsausfallsumme = rs_betriebsausfallsumme.getDouble(1);
      
      // get categories for more text fields
      PreparedStatement stmt_kostenart = conn.prepareStatement("SELECT kosten, kostenart FROM tb_kostenarten ORDER BY kostenart");
      ResultSet rs_kostenart = stmt_kostenart.executeQuery();
      
      PreparedStatement stmt_anzahl = conn.prepareStatement("SELECT COUNT(id) FROM tb_kostenarten");
      ResultSet rs_anzahl = stmt_anzahl.executeQuery();
      rs_anzahl.next();
      // The size is 6 total rows + n cost types + 4 rate rows = 10 + n. With n = 2: rows 0–5 hold
      // the totals, 6–7 the cost types, 8 the rate, and 9–11 the labels for aufschlag1, aufschlag2
      // and gesamt, whose values stay null.
      Object[][] objects = new Object[10 + rs_anzahl.getInt(1)][2];
      // Rows 3–5 line up with table columns 7–9 (stunden, bruttolohnkosten, sozialkosten), and
      // rows 0–2 with columns 4–6 (jstd, sba, bba).
      objects[3][0] = stundensumme;
      objects[4][0] = bruttosumme;
      objects[5][0] = sozialsumme;
      
      objects[3][1] = clsStrings.SP_STUNDEN;
      objects[4][1] = clsStrings.SP_BRUTTO;
      objects[5][1] = clsStrings.SP_SOZIAL;
      
      objects[0][1] = clsStrings.SP_JahresStunden;
      objects[1][1] = clsStrings.SP_SozialAusfall;
      objects[2][1] = clsStrings.SP_BetriebsAusfall;
      
      objects[0][0] = jahresstundensumme;
      objects[1][0] = sozialausfallsumme;
      objects[2][0] = betriebsausfallsumme;
      
      // The footer rate adds each cost type's whole kosten to the wage totals and divides by the
      // total hours. Example: 40000 + 8000 + 1000 over 200 hours gives 245. With a total of 0.0
      // hours, the double division gives Infinity, or NaN when the sum is also 0.
      double summe = bruttosumme + sozialsumme;
      int i = 1;
      // create column for each category
      while (rs_kostenart.next()) {
        // The cost rows start at index 6 because i begins at 1, so the first cost type lands right
        // after the six total rows.
        objects[i + 5][0] = rs_kostenart.getObject(1);
        objects[i + 5][1] = rs_kostenart.getString(2);
        summe += rs_kostenart.getDouble(1);
        i++;
      }
      // After the loop i equals n + 1, so the rate row sits at index n + 6, directly after the
      // last cost type.
      objects[i + 5][0] = summe / stundensumme;
      objects[i + 5][1] = clsStrings.SP_RALLAVEL;
      objects[i + 6][1] = clsStrings.SP_AUFSCHLAG1;
      objects[i + 7][1] = clsStrings.SP_AUFSCHLAG2;
      objects[i + 8][1] = clsStrings.SP_GESAMTSATZ;
      
      return objects;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // This point is reached only after an exception; the caller then receives null.
    return null;
  }

  /**
   * Methode refreshes all table data
   */
  private void render() {
    // Each refresh opens a new connection, and connect_db closes the previous one, so any
    // statement or result set obtained earlier is no longer usable.
    connect_db();
    ResultSet rs = get_db();
    // Reordering is disabled because footer values and header texts are placed by column index.
    tblListe.getTableHeader().setReorderingAllowed(false);
    try {
      // fill up table
      clsTools.show_results(rs, tblListe);
      // Widths for grid id 1 are loaded through the connection just opened. Columns 0–2 receive
      // false as the last argument, while column 3 and the footer columns receive true.
      int spaltenbreite[] = clsTools.loadTableColumns(1,this.conn);
      clsTools.setTableColumn(this.tblListe,0,spaltenbreite[0],false);
      clsTools.setTableColumn(this.tblListe,1,spaltenbreite[1],false);
      clsTools.setTableColumn(this.tblListe,2,spaltenbreite[2],false);
      clsTools.setTableColumn(this.tblListe,3,spaltenbreite[3],true);
      // add footer
      DefaultTableModel aModel = (DefaultTableModel) tblListe.getModel();
      // The footer array spans every column. Columns 0–2 stay null, which is why the footer row
      // has no id and the edit and status actions fail on it.
      Object[] objects = new Object[aModel.getColumnCount()];
      objects[3] = "Summe:";
      Object[][] objects_sum = getSummen();
      clsStrings.setSumStrings(objects_sum);
      // fill footer values and set headers of the sum columns
      TableColumn column = null;
      // Footer values go in from column 4 onward, in the same order as getSummen(). Each of these
      // columns also takes its header text from the label in the same row. Without cost types
      // the table has no rate columns, so the loop stops at the table's last column.
      for (int i = 0; i <= objects_sum.length - 1 && i + 4 < objects.length; i++) {
        // Example: with 2 cost types the table has 16 columns and getSummen has 12 rows, so i runs
        // from 0 to 11 and fills columns 4 to 15. Without cost types, both counts are 10, so the
        // loop stops at i = 5 (column 9).
        objects[i + 4] = objects_sum[i][0];
        column = tblListe.getColumnModel().getColumn(i + 4);
        column.setHeaderValue(objects_sum[i][1]);
        clsTools.setTableColumn(this.tblListe,i+4,spaltenbreite[i+4],true);
      }
      // add column headers
      column = tblListe.getColumnModel().getColumn(0);
      column.setHeaderValue(clsStrings.SP_ID);
      column = tblListe.getColumnModel().getColumn(1);
      column.setHeaderValue(clsStrings.SP_AKTIV);
      column = tblListe.getColumnModel().getColumn(2);
      column.setHeaderValue(clsStrings.SP_GELOESCHT);
      column = tblListe.getColumnModel().getColumn(3);
      column.setHeaderValue(clsStrings.SP_MITARBEITER);
      // add new headers
      column = tblListe.getColumnModel().getColumn(4);
      column.setHeaderValue(clsStrings.SP_JahresStunden);
      
      column = tblListe.getColumnModel().getColumn(5);
      column.setHeaderValue(clsStrings.SP_SozialAusfall);
      
      column = tblListe.getColumnModel().getColumn(6);
      column.setHeaderValue(clsStrings.SP_BetriebsAusfall);
      
      // add footer values
      aModel.addRow(objects);
    } catch (Exception ex) {
      // A failure here is only printed; no dialog is shown, and the table keeps whatever state it
      // had reached.
      ex.printStackTrace();
    }
  }

  // OSX Adapter integration

  /* Generic registration with the Mac OS X application menu
   * Checks the platform, then attempts to register with the Apple EAWT */
  public void macOSXRegistration() {
    // The adapter is loaded by name through reflection, so this class does not refer to it
    // directly, and it is only loaded on Mac OS X.
    if (MAC_OS_X) {
      try {
        Class osxAdapter = ClassLoader.getSystemClassLoader().loadClass("rallavel.OSXAdapter");
        Class[] defArgs = {frmMain.class};
        // getDeclaredMethod throws NoSuchMethodException instead of returning null, so a missing
        // method ends in the generic catch below.
        Method registerMethod = osxAdapter.getDeclaredMethod("registerMacOSXApplication", defArgs);
        if (registerMethod != null) {
          Object[] args = {this};
          // This frame is passed as the single frmMain argument declared in defArgs.
          registerMethod.invoke(osxAdapter, args);
        }
        
      } catch (NoClassDefFoundError e) {
        // thrown if the OSXAdapter is loaded on a system without the EAWT
        System.err.println("This version of Mac OS X does not support the Apple EAWT.  Application Menu handling has been disabled (" + e + ")");
        
      } catch (ClassNotFoundException e) {
        // Loading the adapter class by name failed; the program keeps running without application
        // menu integration.
        System.err.println("This version of Mac OS X does not support the Apple EAWT.  Application Menu handling has been disabled (" + e + ")");
      } catch (Exception e) {
        System.err.println("Exception while loading the OSXAdapter:");
        e.printStackTrace();
      }
    }
  }


  // General info dialog
  public void about() {
    // The dialog is placed 22 pixels right of and below the frame's top-left corner, so it does
    // not cover the frame's origin exactly.
    aboutBox.setLocation(getLocation().x + 22, getLocation().y + 22);
    aboutBox.setResizable(false);
    aboutBox.setVisible(true);
  }


  // General preferences dialog
  public void preferences() {
    // The preferences dialog has a fixed 320×240 size and is placed at the same offset as the
    // about box.
    prefs.setSize(320, 240);
    prefs.setLocation(getLocation().x + 22, getLocation().y + 22);
    prefs.setResizable(false);
    prefs.setVisible(true);
  }

  // General quit handler; asks for confirmation, saves window and column layout
  public void quit() {
    // Answering No or closing the dialog returns without any change, and the program keeps
    // running.
    int option = JOptionPane.showConfirmDialog(this, "Sind Sie sicher, dass Sie das Programm verlassen möchten?", "Beenden?", JOptionPane.YES_NO_OPTION);
    if(option == JOptionPane.YES_OPTION) {
    // The window geometry and column widths are written before conn is closed, because both writes
    // go through it.
    clsTools.setWindowPosition("main", this.getLocation().x, this.getLocation().y, this.getSize().width, this.getSize().height, this.conn);
    clsTools.saveTableColumns(1,this.tblListe, this.conn);
    try {
      this.conn.close();
    } catch (SQLException ex) {
      ex.printStackTrace();
    }
      // The program exits only after a Yes answer; errors while closing the connection are printed
      // and do not stop the exit.
      System.exit(0);
    }
  }
  public String getSQLColName(String a_SQL_colname) {
        // Lowercasing comes first, so capital umlauts are replaced too. Example: "Größe Ä" becomes
        // "größe ä", then "größe_ä", then "größe_ae", then "groeße_ae", and finally "groesse_ae".
        String strReturn = a_SQL_colname.toLowerCase();
        strReturn = strReturn.replace(" ", "_");
        strReturn = strReturn.replace("ä", "ae");
        strReturn = strReturn.replace("ö", "oe");
        strReturn = strReturn.replace("ü", "ue");
        strReturn = strReturn.replace("ß", "ss");
        return strReturn;
    } 

  // Variables declaration - do not modify
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JSeparator jSeparator2;
  private javax.swing.JSeparator jSeparator3;
  private javax.swing.JSeparator jSeparator4;
  private javax.swing.JSeparator jSeparator5;
  private javax.swing.JSeparator jSeparator6;
  private javax.swing.JToolBar jToolBar1;
  private javax.swing.JMenu mnuDatei;
  private javax.swing.JMenuItem mnuDrucken;
  private javax.swing.JMenu mnuEdit;
  private javax.swing.JMenuItem mnuEnde;
  private javax.swing.JMenu mnuInfo;
  private javax.swing.JMenuItem mnuKostenarten;
  private javax.swing.JMenuBar mnuMain;
  private javax.swing.JMenuItem mnuMitarbeiterAendern;
  private javax.swing.JMenuItem mnuMitarbeiterEntfernen;
  private javax.swing.JMenuItem mnuMitarbeiterLoeschen;
  private javax.swing.JMenuItem mnuMitarbeiterStatus;
  private javax.swing.JMenuItem mnuNeuerMitarbeiter;
  private javax.swing.JMenuItem mnuUeber;
  private javax.swing.JScrollPane spnListe;
  private javax.swing.JButton tbbAbout;
  private javax.swing.JButton tbbDelete;
  private javax.swing.JButton tbbEdit;
  private javax.swing.JButton tbbKostenarten;
  private javax.swing.JButton tbbNew;
  private javax.swing.JButton tbbPrint;
  private javax.swing.JButton tbbQuit;
  /**
   * After each render this table holds every employee row from get_db, followed by exactly one
   * footer row.
   */
  private javax.swing.JTable tblListe;
  // End of variables declaration
  public static Connection conn;

  /** This method is called from within the constructor to
   * initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is
   * always regenerated by the Form Editor.
   */
  @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    spnListe = new javax.swing.JScrollPane();
    tblListe = new javax.swing.JTable();
    jToolBar1 = new javax.swing.JToolBar();
    tbbQuit = new javax.swing.JButton();
    jSeparator5 = new javax.swing.JSeparator();
    tbbNew = new javax.swing.JButton();
    tbbEdit = new javax.swing.JButton();
    tbbDelete = new javax.swing.JButton();
    jSeparator4 = new javax.swing.JSeparator();
    tbbPrint = new javax.swing.JButton();
    jSeparator3 = new javax.swing.JSeparator();
    tbbKostenarten = new javax.swing.JButton();
    jSeparator6 = new javax.swing.JSeparator();
    tbbAbout = new javax.swing.JButton();
    mnuMain = new javax.swing.JMenuBar();
    mnuDatei = new javax.swing.JMenu();
    mnuDrucken = new javax.swing.JMenuItem();
    jSeparator2 = new javax.swing.JSeparator();
    mnuEnde = new javax.swing.JMenuItem();
    mnuEdit = new javax.swing.JMenu();
    mnuNeuerMitarbeiter = new javax.swing.JMenuItem();
    mnuMitarbeiterAendern = new javax.swing.JMenuItem();
    mnuMitarbeiterStatus = new javax.swing.JMenuItem();
    mnuMitarbeiterLoeschen = new javax.swing.JMenuItem();
    mnuMitarbeiterEntfernen = new javax.swing.JMenuItem();
    jSeparator1 = new javax.swing.JSeparator();
    mnuKostenarten = new javax.swing.JMenuItem();
    mnuInfo = new javax.swing.JMenu();
    mnuUeber = new javax.swing.JMenuItem();

    // Closing the window does nothing by itself; windowClosing routes it to quit, which asks for
    // confirmation first.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    // This title replaces the one passed to super in the constructor.
    setTitle("Stundensatzermittlung");
    setLocationByPlatform(true);
    addWindowListener(new java.awt.event.WindowAdapter() {
          public void windowActivated(java.awt.event.WindowEvent evt) {
            formWindowActivated(evt);
          }
          public void windowClosing(java.awt.event.WindowEvent evt) {
            formWindowClosing(evt);
          }
        });

    spnListe.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(200, 200, 200)));

    tblListe.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null}
            },
            new String [] {
              "Title 1", "Title 2", "Title 3", "Title 4"
            }
            ));
    // With auto-resize off, the per-column widths set in render are kept, and many cost columns
    // make the scroll pane scroll sideways.
    tblListe.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    // Feeds clicks to tblListeMouseClicked, where a double-click opens the edit dialog for the
    // row.
    tblListe.addMouseListener(new java.awt.event.MouseAdapter() {
          public void mouseClicked(java.awt.event.MouseEvent evt) {
            tblListeMouseClicked(evt);
          }
        });
    spnListe.setViewportView(tblListe);

    jToolBar1.setFloatable(false);

    // Each icon is loaded from the classpath under /rallavel/images, so these GIF files must be
    // packaged with the classes.
    tbbQuit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rallavel/images/Stop16.gif"))); // NOI18N
    tbbQuit.setToolTipText("Beendet das Programm");
    tbbQuit.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            tbbQuitActionPerformed(evt);
          }
        });
    jToolBar1.add(tbbQuit);

    jSeparator5.setOrientation(javax.swing.SwingConstants.VERTICAL);
    jToolBar1.add(jSeparator5);

    tbbNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rallavel/images/New16.gif"))); // NOI18N
    tbbNew.setToolTipText("Neuer Mitarbeiter ...");
    tbbNew.setName("tbbNeu");
    tbbNew.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            tbbNewActionPerformed(evt);
          }
        });
    jToolBar1.add(tbbNew);

    tbbEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rallavel/images/Edit16.gif"))); // NOI18N
    tbbEdit.setToolTipText("Mitarbeiterdaten ändern ...");
    tbbEdit.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            tbbEditActionPerformed(evt);
          }
        });
    jToolBar1.add(tbbEdit);

    tbbDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rallavel/images/Delete16.gif"))); // NOI18N
    tbbDelete.setToolTipText("Mitarbeiter als gelöscht markieren ...");
    tbbDelete.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            tbbDeleteActionPerformed(evt);
          }
        });
    jToolBar1.add(tbbDelete);

    jSeparator4.setOrientation(javax.swing.SwingConstants.VERTICAL);
    jToolBar1.add(jSeparator4);

    tbbPrint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rallavel/images/Print16.gif"))); // NOI18N
    tbbPrint.setToolTipText("Drucken ...");
    tbbPrint.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            tbbPrintActionPerformed(evt);
          }
        });
    jToolBar1.add(tbbPrint);

    jSeparator3.setOrientation(javax.swing.SwingConstants.VERTICAL);
    jToolBar1.add(jSeparator3);

    tbbKostenarten.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rallavel/images/History16.gif"))); // NOI18N
    tbbKostenarten.setToolTipText("Kostenarten bearbeiten ...");
    tbbKostenarten.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            tbbKostenartenActionPerformed(evt);
          }
        });
    jToolBar1.add(tbbKostenarten);

    jSeparator6.setOrientation(javax.swing.SwingConstants.VERTICAL);
    jToolBar1.add(jSeparator6);

    tbbAbout.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rallavel/images/About16.gif"))); // NOI18N
    tbbAbout.setToolTipText("Über ...");
    tbbAbout.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            tbbAboutActionPerformed(evt);
          }
        });
    jToolBar1.add(tbbAbout);

    mnuDatei.setText("Datei");

    mnuDrucken.setText("Drucken ...");
    // The menu items are given fixed preferred widths; the item for removing deleted employees has
    // none and is sized by its text.
    mnuDrucken.setPreferredSize(new java.awt.Dimension(150, 21));
    mnuDrucken.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            mnuDruckenActionPerformed(evt);
          }
        });
    mnuDatei.add(mnuDrucken);

    jSeparator2.setPreferredSize(new java.awt.Dimension(150, 4));
    mnuDatei.add(jSeparator2);

    mnuEnde.setText("Ende");
    mnuEnde.setPreferredSize(new java.awt.Dimension(150, 21));
    mnuEnde.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            mnuEndeActionPerformed(evt);
          }
        });
    mnuDatei.add(mnuEnde);

    mnuMain.add(mnuDatei);

    mnuEdit.setText("Bearbeiten");
    mnuEdit.setMargin(new java.awt.Insets(0, 5, 0, 3));

    mnuNeuerMitarbeiter.setText("Neuer Mitarbeiter ...");
    mnuNeuerMitarbeiter.setPreferredSize(new java.awt.Dimension(167, 21));
    mnuNeuerMitarbeiter.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            mnuNeuerMitarbeiterActionPerformed(evt);
          }
        });
    mnuEdit.add(mnuNeuerMitarbeiter);

    mnuMitarbeiterAendern.setText("Mitarbeiterdaten ändern ...");
    mnuMitarbeiterAendern.setPreferredSize(new java.awt.Dimension(214, 21));
    mnuMitarbeiterAendern.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            mnuMitarbeiterAendernActionPerformed(evt);
          }
        });
    mnuEdit.add(mnuMitarbeiterAendern);

    mnuMitarbeiterStatus.setText("Ändere Mitarbeiterstatus");
    mnuMitarbeiterStatus.setPreferredSize(new java.awt.Dimension(201, 21));
    mnuMitarbeiterStatus.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            mnuMitarbeiterStatusActionPerformed(evt);
          }
        });
    mnuEdit.add(mnuMitarbeiterStatus);

    mnuMitarbeiterLoeschen.setText("Mitarbeiter als gelöscht markieren ...");
    mnuMitarbeiterLoeschen.setPreferredSize(new java.awt.Dimension(179, 21));
    mnuMitarbeiterLoeschen.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            mnuMitarbeiterLoeschenActionPerformed(evt);
          }
        });
    mnuEdit.add(mnuMitarbeiterLoeschen);

    mnuMitarbeiterEntfernen.setText("Als gelöscht markierte Mitarbeiter endgültig löschen ...");
    mnuMitarbeiterEntfernen.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            mnuMitarbeiterEntfernenActionPerformed(evt);
          }
        });
    mnuEdit.add(mnuMitarbeiterEntfernen);

    jSeparator1.setForeground(new java.awt.Color(153, 153, 153));
    jSeparator1.setPreferredSize(new java.awt.Dimension(0, 4));
    mnuEdit.add(jSeparator1);

    mnuKostenarten.setText("Kostenarten bearbeiten ...");
    mnuKostenarten.setPreferredSize(new java.awt.Dimension(208, 21));
    mnuKostenarten.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            mnuKostenartenActionPerformed(evt);
          }
        });
    mnuEdit.add(mnuKostenarten);

    mnuMain.add(mnuEdit);

    mnuInfo.setText("Info");

    mnuUeber.setText("Über ...");
    mnuUeber.setPreferredSize(new java.awt.Dimension(150, 21));
    mnuUeber.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
            mnuUeberActionPerformed(evt);
          }
        });
    mnuInfo.add(mnuUeber);

    mnuMain.add(mnuInfo);

    setJMenuBar(mnuMain);

    // The table area stretches with the window, while the toolbar keeps a fixed 222×25 size at the
    // top.
    org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .add(spnListe, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE))
          .add(jToolBar1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 222, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
        .add(jToolBar1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(spnListe, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE)
        .addContainerGap())
    );

    // pack sets the initial size from the preferred sizes; the constructor later applies any saved
    // geometry through getWindowPosition.
    pack();
  }// </editor-fold>//GEN-END:initComponents
}
