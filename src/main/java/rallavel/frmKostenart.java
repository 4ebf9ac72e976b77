/*
 * Shows every cost type row from tb_kostenarten in a table and lets the user add, change or delete
 * rows through a modal frmKostenartBearbeiten dialog. Each action writes straight to the database
 * through the static connection conn and then calls render, which queries all rows ordered by
 * kostenart and refills the table. The dialog reports its outcome through its public close_action
 * flag and its two public text fields, which the handlers read after setVisible returns. Window
 * location and size are read under the key "kostenart_main" on construction and written back under
 * the same key on close.
 */
package rallavel;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JRootPane;

/**
 * Eintragung von Kostenarten
 */
public class frmKostenart extends javax.swing.JDialog {

    /**
     * conn is assigned first because render and getWindowPosition both go through it; render also
     * needs the table that initComponents creates.
     */
    public frmKostenart() {
        // conn is static, so every new instance overwrites it with the current frmMain.conn and
        // all instances share that one reference.
        conn = frmMain.conn;
        initComponents();
        
        JRootPane jrp = getRootPane ();
        // Pressing Enter anywhere in the dialog triggers Beenden.
        jrp.setDefaultButton (btnEnde);
        
        btnNeu.setToolTipText (clsStrings.TT_KA_NEU);
        btnAendern.setToolTipText (clsStrings.TT_KA_EDIT);
        btnLoeschen.setToolTipText (clsStrings.TT_KA_DELETE);
        btnEnde.setToolTipText (clsStrings.TT_KA_END);
        
        tblKostenarten.setShowGrid (true);
        tblKostenarten.setGridColor (Color.lightGray);
        tblKostenarten.setRowHeight (19);
        
        render ();
        // Called after render, with the same key that formWindowClosed and btnEndeActionPerformed
        // pass to setWindowPosition.
        clsTools.getWindowPosition (this, "kostenart_main", conn);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        spnKostenarten = new javax.swing.JScrollPane();
        tblKostenarten = new javax.swing.JTable();
        btnNeu = new javax.swing.JButton();
        btnAendern = new javax.swing.JButton();
        btnLoeschen = new javax.swing.JButton();
        btnEnde = new javax.swing.JButton();

        setTitle("Kostenarten bearbeiten");
        setLocationByPlatform(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        spnKostenarten.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(200, 200, 200)));
        spnKostenarten.setFocusable(false);
        tblKostenarten.setModel(new javax.swing.table.DefaultTableModel(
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
        // With auto resize off, JTable keeps the column widths set in render instead of stretching
        // them to the viewport, and the scroll pane can scroll horizontally.
        tblKostenarten.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblKostenarten.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblKostenartenMouseClicked(evt);
            }
        });

        spnKostenarten.setViewportView(tblKostenarten);

        btnNeu.setText("Neu ...");
        btnNeu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNeuActionPerformed(evt);
            }
        });

        btnAendern.setText("Ändern ...");
        btnAendern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAendernActionPerformed(evt);
            }
        });

        btnLoeschen.setText("Löschen");
        btnLoeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLoeschenActionPerformed(evt);
            }
        });

        btnEnde.setText("Beenden");
        btnEnde.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEndeActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(spnKostenarten, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(btnLoeschen, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(btnEnde, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(btnNeu, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, btnAendern, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 87, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(spnKostenarten, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(btnNeu)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnAendern)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnLoeschen)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnEnde)))
                .addContainerGap())
        );
        pack();
    }//GEN-END:initComponents

    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        // Stores location and size under "kostenart_main", the key the constructor reads.
        clsTools.setWindowPosition ("kostenart_main", this.getLocation().x, this.getLocation().y, this.getSize().width, this.getSize().height, conn);
    }//GEN-LAST:event_formWindowClosed

    private void tblKostenartenMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblKostenartenMouseClicked
        // open the edit dialog if user doubleclicks on list
        if (evt.getClickCount () == 2) {
            // Passing null is fine because btnAendernActionPerformed never reads its event
            // argument.
            btnAendernActionPerformed (null);
        }
    }//GEN-LAST:event_tblKostenartenMouseClicked

    private void btnEndeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEndeActionPerformed
        try {
            // The position is saved before conn.close because setWindowPosition receives conn.
            clsTools.setWindowPosition ("kostenart_main", this.getLocation().x, this.getLocation().y, this.getSize().width, this.getSize().height, conn);
            conn.close ();
        } catch (SQLException ex) {
            ex.printStackTrace ();
        }
        // Placed after the try, so a SQLException from saving or closing still hides the dialog.
        this.setVisible(false);
    }//GEN-LAST:event_btnEndeActionPerformed

    private void btnLoeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLoeschenActionPerformed
        int answer;
        Object id;
        PreparedStatement stmt;
        
        try {
            // With no row selected getSelectedRow returns -1 and this lookup throws, which ends in
            // the catch below and shows the error instead of deleting. Column 0 is read as the
            // row's id.
            id = tblKostenarten.getValueAt (tblKostenarten.getSelectedRow (), 0);
            answer = JOptionPane.showConfirmDialog (this, "Wollen Sie wirklich die gewählte Kostenart aus der Datenbank löschen?", "Frage:", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (answer == JOptionPane.YES_OPTION) {
                stmt = conn.prepareStatement ("DELETE FROM tb_kostenarten WHERE id = ?");
                // A value in column 0 that is not an integer string throws NumberFormatException
                // here, also handled by the outer catch.
                stmt.setInt (1, Integer.valueOf (id.toString ()));
                stmt.execute ();
                stmt.close ();
                // The table is reloaded only when the user confirmed and the delete ran.
                render ();
            }
        } catch (Exception ex) {
            clsTools.show_error (this, ex);
            ex.printStackTrace ();
        }
    }//GEN-LAST:event_btnLoeschenActionPerformed

    private void btnAendernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAendernActionPerformed
        int id;
        ResultSet rs;
        int sRow;
        frmKostenartBearbeiten f;
        PreparedStatement stmt;
        
        try {
            sRow = tblKostenarten.getSelectedRow ();
            // Same as in delete: no selection or a non-integer id throws and goes to the outer
            // catch.
            id = Integer.valueOf (tblKostenarten.getValueAt (sRow, 0).toString ());
            
            stmt = conn.prepareStatement ("SELECT * FROM tb_kostenarten WHERE ID = ?");
            stmt.setInt (1, id);
            rs = stmt.executeQuery ();
            // The result of next is not checked; if no row matches, the getString below throws
            // SQLException, which the outer catch reports.
            rs.next ();
            f = new frmKostenartBearbeiten ();
            f.setTitle ("Kostenart ändern");
            // Columns are read by position from SELECT *, so the second column must be the name
            // and the third the cost.
            f.txtKostenart.setText (rs.getString (2));
            f.txtKosten.setValue (rs.getDouble (3));
            // The lookup statement is closed before the modal dialog opens; the values have
            // already been copied into the fields.
            stmt.close ();
            f.setModal (true);
            // Because the dialog is modal, setVisible blocks here until the dialog hides itself,
            // and only then is close_action read.
            f.setVisible (true);
            if (f.close_action) {
                try {
                    stmt = conn.prepareStatement ("UPDATE tb_kostenarten SET kostenart = ?, kosten = ? WHERE id = ?");
                    // The name is passed through cutText with 50, and the cost text is converted
                    // with convertStringToDouble before binding.
                    stmt.setString (1, clsTools.cutText (f.txtKostenart.getText (), 50));
                    stmt.setDouble (2, clsTools.convertStringToDouble (f.txtKosten.getText ()));
                    stmt.setInt (3, id);
                    stmt.execute ();
                    stmt.close ();
                } catch (SQLException ex) {
                    JOptionPane.showMessageDialog (this, ex.toString (), "Fehler:", JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace ();
                }
            }
            // Runs after both save and cancel, so the list always reflects the database
            // afterwards.
            render ();
            // Restores the selection by row index, not by id; since render sorts by kostenart, a
            // renamed entry may move and a different row can end up selected.
            tblKostenarten.getSelectionModel ().setSelectionInterval (sRow, sRow);
        } catch (Exception ex) {
            clsTools.show_error (this, ex);
            ex.printStackTrace ();
        }
    }//GEN-LAST:event_btnAendernActionPerformed

    private void btnNeuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNeuActionPerformed
        frmKostenartBearbeiten f;
        PreparedStatement stmt;
        
        f = new frmKostenartBearbeiten ();
        f.setTitle ("Neue Kostenart erfassen");
        // A new entry starts with a cost of 0, so the cost field is not empty when the user only
        // types a name.
        f.txtKosten.setValue (0);
        f.setModal (true);
        f.setVisible (true);
        if (f.close_action) {
            try {
                stmt = conn.prepareStatement ("INSERT INTO tb_kostenarten (id, kostenart, kosten) VALUES (?, ?, ?)");
                // The new id comes from get_next_id for tb_kostenarten rather than from the
                // database on insert.
                stmt.setInt (1, clsTools.get_next_id (conn, "tb_kostenarten"));
                stmt.setString (2, clsTools.cutText (f.txtKostenart.getText (), 50));
                stmt.setDouble (3, clsTools.convertStringToDouble (f.txtKosten.getText ()));
                stmt.executeUpdate ();
                stmt.close ();
                // The table is reloaded only after a successful insert; a failed insert shows the
                // SQL error and leaves the list unchanged.
                render ();
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog (this, ex.toString (), "Fehler:", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace ();
            }
        }
    }//GEN-LAST:event_btnNeuActionPerformed

    private void formWindowActivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
    }//GEN-LAST:event_formWindowActivated
    
    /*---------------------- self made code ----------------------------------*/
    public ResultSet get_db () {
        PreparedStatement stmt;
        ResultSet rs;
        
        try {
            // Rows are sorted by kostenart, and id comes first, which is the value the handlers
            // read from column 0.
            stmt = conn.prepareStatement ("SELECT id, kostenart, kosten FROM tb_kostenarten ORDER BY kostenart");
            rs = stmt.executeQuery ();
        } catch (SQLException ex) {
            ex.printStackTrace ();
            rs = null;
        }
        return rs;
    }
    
    private void render () {
        ResultSet rs = get_db ();
        
        try {
            clsTools.show_results (rs, tblKostenarten);
            // Closing the statement obtained from the result set releases the query that get_db
            // left open. A null from get_db fails here at the latest, and the catch below only
            // prints the trace.
            rs.getStatement ().close ();
            // Column settings are applied after the results are shown.
            clsTools.setTableColumn (tblKostenarten, 0, 30, false);
            clsTools.setTableColumn (tblKostenarten, 1, 190, true);
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAendern;
    private javax.swing.JButton btnEnde;
    private javax.swing.JButton btnLoeschen;
    private javax.swing.JButton btnNeu;
    private javax.swing.JScrollPane spnKostenarten;
    private javax.swing.JTable tblKostenarten;
    // End of variables declaration//GEN-END:variables

    public static java.sql.Connection conn;
}
