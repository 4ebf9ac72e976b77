/*
 * Modal input dialog for one cost type: a free text name and a cost value formatted with two
 * decimals. The caller fills txtKostenart and txtKosten, shows the dialog, and after it hides
 * reads close_action to decide whether to save the field contents. Speichern sets close_action to
 * true only when both fields are non-empty, while Abbrechen sets it to false and asks for
 * confirmation only if a key was typed into either field. Both buttons store the window geometry
 * under "kostenart_edit", the key the constructor reads.
 */
package rallavel;

import javax.swing.JOptionPane;
import javax.swing.JRootPane;

/**
 * Dialog zum Editieren einer Kostenart (Neu oder Ändern)
 */
public class frmKostenartBearbeiten extends javax.swing.JDialog {
    /**
     * Result read by the caller after the modal dialog returns; true means save. It starts as
     * false and only Speichern with both fields filled sets it to true.
     */
    public boolean close_action;
    /**
     * Set by any key typed into either text field; only Abbrechen reads it, to decide whether to
     * ask before discarding. Values set by the caller with setText or setValue do not set it.
     */
    public boolean change_happened = false;

    public frmKostenartBearbeiten() {
        // Reads geometry through frmMain.conn directly, not through frmKostenart.conn.
        initComponents();
        
        JRootPane jrp = getRootPane ();
        // Pressing Enter triggers Speichern, with the same checks as clicking it.
        jrp.setDefaultButton (btnSpeichern);
        
        btnSpeichern.setToolTipText (clsStrings.TT_SPEICHERN);
        btnAbbrechen.setToolTipText (clsStrings.TT_ABBRECHEN);
        txtKosten.setToolTipText (clsStrings.TT_KA_KOSTEN);
        txtKostenart.setToolTipText (clsStrings.TT_KA_KOSTENART);
        
        lblKostenart.setText (clsStrings.LB_Kostenart);
        lblKosten.setText (clsStrings.LB_Kosten);
        clsTools.getWindowPosition (this, "kostenart_edit", frmMain.conn);
        
    }//end constructor

    private void initComponents() {//GEN-BEGIN:initComponents
        lblKostenart = new javax.swing.JLabel();
        lblKosten = new javax.swing.JLabel();
        btnSpeichern = new javax.swing.JButton();
        btnAbbrechen = new javax.swing.JButton();
        // The cost field always shows exactly two decimals in the default locale's format, for
        // example 12.5 shown as 12.50 or 12,50.
        java.text.NumberFormat nf1 = java.text.NumberFormat.getInstance ();
        nf1.setMaximumFractionDigits (2);
        nf1.setMinimumFractionDigits (2);
        txtKosten = new javax.swing.JFormattedTextField (nf1);
        txtKostenart = new javax.swing.JTextField();

        // The window close button does nothing, because no listener here handles the close
        // request, so the dialog can only be left through Speichern or Abbrechen.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setLocationByPlatform(true);
        setResizable(false);
        lblKostenart.setText("Kostenart:");

        lblKosten.setText("Kosten:");

        btnSpeichern.setText("Speichern");
        btnSpeichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSpeichernActionPerformed(evt);
            }
        });

        btnAbbrechen.setText("Abbrechen");
        btnAbbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbbrechenActionPerformed(evt);
            }
        });

        txtKosten.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                // The selection is deferred until the focus event has been processed, so text
                // updates made during focus handling do not undo it.
                javax.swing.SwingUtilities.invokeLater(new Runnable () {
                    public void run () {
                        txtKosten.selectAll();
                    }
                });
            }
        });

        txtKosten.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtKosten.setSelectedTextColor(new java.awt.Color(0, 0, 0));
        txtKosten.setSelectionColor(new java.awt.Color(180, 213, 255));
        txtKosten.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtKostenKeyTyped(evt);
            }
        });

        txtKostenart.setSelectionColor(new java.awt.Color(180, 213, 255));
        txtKostenart.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtKostenartFocusGained(evt);
            }
        });

        txtKostenart.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtKostenartKeyTyped(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(btnSpeichern)
                    .add(lblKosten)
                    .add(lblKostenart))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(btnAbbrechen)
                    .add(txtKostenart, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                    .add(txtKosten, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 113, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblKostenart)
                    .add(txtKostenart, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblKosten)
                    .add(txtKosten, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnSpeichern)
                    .add(btnAbbrechen))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }//GEN-END:initComponents

    private void txtKostenartFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtKostenartFocusGained
        clsTools.set_selection (txtKostenart);
    }//GEN-LAST:event_txtKostenartFocusGained

    private void btnSpeichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSpeichernActionPerformed
        int answer;
        // Both lengths are evaluated; if either field is empty the user is asked whether to fill
        // in the missing data.
        if (txtKostenart.getText ().length () == 0 | txtKosten.getText ().length () == 0) {
            answer = JOptionPane.showConfirmDialog (this, "Sie haben nicht alle erforderlichen Daten eingegeben. Wollen Sie das nachholen?", "Hinweis:", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            // Answering No closes without saving. Yes, or closing the question box, leaves the
            // dialog open for more input.
            if (answer == JOptionPane.NO_OPTION) {
                close_action = false;
                this.setVisible(false);
            }
        } else {
            close_action = true;
            this.setVisible(false);
        }
        
        // Runs in every branch, also when the dialog stays open after the question.
        clsTools.setWindowPosition ("kostenart_edit", this.getLocation().x, this.getLocation().y, this.getSize().width, this.getSize().height, frmMain.conn);
    }//GEN-LAST:event_btnSpeichernActionPerformed

    private void btnAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbbrechenActionPerformed
        int answer;
        // close_action is cleared even when the user then declines to discard and keeps editing; a
        // later Speichern sets it again.
        close_action = false;
        if (change_happened) {
            answer = JOptionPane.showConfirmDialog (this, "Wollen Sie wirklich die Eingabe verwerfen?", "Frage:", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (answer == JOptionPane.YES_OPTION) {
                // Only a Yes hides the dialog; No or closing the question box keeps it open.
                this.setVisible(false);
            }
        } else {
            this.setVisible(false);
        }
        clsTools.setWindowPosition ("kostenart_edit", this.getLocation().x, this.getLocation().y, this.getSize().width, this.getSize().height, frmMain.conn);
    }//GEN-LAST:event_btnAbbrechenActionPerformed

    private void txtKostenKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtKostenKeyTyped
    change_happened = true;
    }//GEN-LAST:event_txtKostenKeyTyped

    private void txtKostenartKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtKostenartKeyTyped
    change_happened = true;
    }//GEN-LAST:event_txtKostenartKeyTyped
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAbbrechen;
    private javax.swing.JButton btnSpeichern;
    private javax.swing.JLabel lblKosten;
    private javax.swing.JLabel lblKostenart;
    public javax.swing.JFormattedTextField txtKosten;
    public javax.swing.JTextField txtKostenart;
    // End of variables declaration//GEN-END:variables
    
}
