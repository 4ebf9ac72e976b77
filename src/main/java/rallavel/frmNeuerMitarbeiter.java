/*
 * Collects one employee's name, annual hours, two kinds of lost hours, wage and social costs and
 * two surcharges in a dialog, and works out the productive hours from the three hour fields while
 * the user types. The caller prefills the public fields, shows the dialog, and after it hides
 * reads close_action and the field texts. The constructor builds the widgets, sets tooltips and
 * label texts from clsStrings, and restores the dialog's place under the key "mitarbeiter_edit".
 * Both buttons store the place back under that same key. Every typed key sets change_happened,
 * which decides whether Abbrechen asks before discarding.
 */
package rallavel;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;

/**
 * Dialog zum Erfassen oder Ändern eines Mitarbeiters / einer Mitarbeiterin
 */
public class frmNeuerMitarbeiter extends javax.swing.JDialog {
    /**
     * Read by the caller after the modal dialog returns. It is true only when Speichern is pressed
     * with the name and every number field non-empty.
     */
    public boolean close_action;
    /**
     * Only key typing sets this flag, so a prefilled, untouched dialog closes without asking.
     */
    public boolean change_happened = false;

    /**
     * initComponents must run first, because every line below uses the widgets it creates.
     */
    public frmNeuerMitarbeiter() {
        initComponents();
        
        JRootPane jrp = getRootPane ();
        // With Speichern as default button, Enter in any field runs the same completeness check as
        // clicking it.
        jrp.setDefaultButton (btnSpeichern);
        
        btnSpeichern.setToolTipText (clsStrings.TT_SPEICHERN);
        btnAbbrechen.setToolTipText (clsStrings.TT_ABBRECHEN);
        txtName.setToolTipText (clsStrings.TT_MITARBEITERNAME);
        txtJahresStunden.setToolTipText (clsStrings.TT_JahresStunden);
        txtSozialStunden.setToolTipText (clsStrings.TT_SozialAusfall);
        txtBetriebsStunden.setToolTipText (clsStrings.TT_BetriebsAusfall);
        txtStunden.setToolTipText (clsStrings.TT_MITARBEITERSTUNDEN);
        txtBruttoLohnKosten.setToolTipText (clsStrings.TT_BRUTTOLOHNKOSTEN);
        txtSozialKosten.setToolTipText (clsStrings.TT_SOZIALKOSTEN);
        txtAufschlag1.setToolTipText (clsStrings.TT_AUFSCHLAG1);
        txtAufschlag2.setToolTipText (clsStrings.TT_AUFSCHLAG2);
        
        lblName.setText (clsStrings.LB_MitarbeiterName);
        lblJahresStunden.setText (clsStrings.LB_JahresStunden);
        lblSozialStunden.setText (clsStrings.LB_SozialAusfall);
        lblBetriebsStunden.setText (clsStrings.LB_BetriebsAusfall);
        lblStunden.setText (clsStrings.LB_MitarbeiterStunden1);
        lblBruttoLohnKosten.setText (clsStrings.LB_Bruttolohnkosten);
        lblSozialKosten.setText (clsStrings.LB_Sozialkosten);
        lblAufschlag1.setText (clsStrings.LB_WagnisGewinn);
        lblAufschlag2.setText (clsStrings.LB_InvestitionRuecklagen);
        // Packed again because the label texts were only set above, so the preferred size changes
        // after the first pack.
        pack ();
        // Runs after pack, so whatever clsTools restores for "mitarbeiter_edit" is applied on top
        // of the packed size and place.
        clsTools.getWindowPosition (this, "mitarbeiter_edit", frmMain.conn);
        
    }//end constructor

    /**
     * Builds the widgets and the layout. txtZahlen fixes the order of the eight number fields, and
     * three things rely on it: the layout loop, the emptiness check in
     * btnSpeichernActionPerformed, and lblZahlen, which must pair index by index.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        lblName = new javax.swing.JLabel();
        lblJahresStunden = new javax.swing.JLabel();
        lblSozialStunden = new javax.swing.JLabel();
        lblBetriebsStunden = new javax.swing.JLabel();
        lblStunden = new javax.swing.JLabel();
        lblBruttoLohnKosten = new javax.swing.JLabel();
        lblSozialKosten = new javax.swing.JLabel();
        lblAufschlag1 = new javax.swing.JLabel();
        lblAufschlag2 = new javax.swing.JLabel();
        btnSpeichern = new javax.swing.JButton();
        btnAbbrechen = new javax.swing.JButton();
        txtName = new javax.swing.JTextField();
        // The same format as frmKostenartBearbeiten.txtKosten: the locale's, with two decimals.
        java.text.NumberFormat nf1 = java.text.NumberFormat.getInstance ();
        nf1.setMaximumFractionDigits (2);
        nf1.setMinimumFractionDigits (2);
        // All eight fields share one NumberFormat, so they display alike; under a German locale a
        // value of 1720 shows as "1.720,00".
        txtJahresStunden = new javax.swing.JFormattedTextField (nf1);
        txtSozialStunden = new javax.swing.JFormattedTextField (nf1);
        txtBetriebsStunden = new javax.swing.JFormattedTextField (nf1);
        txtStunden = new javax.swing.JFormattedTextField (nf1);
        txtBruttoLohnKosten = new javax.swing.JFormattedTextField (nf1);
        txtSozialKosten = new javax.swing.JFormattedTextField (nf1);
        txtAufschlag1 = new javax.swing.JFormattedTextField (nf1);
        txtAufschlag2 = new javax.swing.JFormattedTextField (nf1);
        txtZahlen = new JFormattedTextField[] {txtJahresStunden, txtSozialStunden, txtBetriebsStunden, txtStunden, txtBruttoLohnKosten, txtSozialKosten, txtAufschlag1, txtAufschlag2};

        // The title bar's close button does nothing, so the dialog hides only through Speichern or
        // Abbrechen, and each of those stores its place.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setLocationByPlatform(true);
        setResizable(false);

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

        txtName.setSelectionColor(new java.awt.Color(180, 213, 255));
        txtName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                clsTools.set_selection (txtName);
            }
        });
        // One listener instance is shared by the name field and all eight number fields, so a key
        // typed anywhere marks the entry as changed.
        java.awt.event.KeyAdapter txtKeyTyped = new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtKeyTyped(evt);
            }
        };
        txtName.addKeyListener(txtKeyTyped);

        // Gives each number field the same focus behaviour, right alignment, selection colours and
        // change listener.
        for (final JFormattedTextField txt : txtZahlen) {
            txt.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusGained(java.awt.event.FocusEvent evt) {
                    // Deferred, because JFormattedTextField reformats its text on focus gain.
                    javax.swing.SwingUtilities.invokeLater(new Runnable () {
                        public void run () {
                            txt.selectAll();
                        }
                    });
                }
            });
            txt.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
            txt.setSelectedTextColor(new java.awt.Color(0, 0, 0));
            txt.setSelectionColor(new java.awt.Color(180, 213, 255));
            txt.addKeyListener(txtKeyTyped);
        }

        // The productive hours are worked out from the three fields above them, not typed in.
        txtStunden.setEditable(false);
        // Only the three hour fields get this second listener, on top of txtKeyTyped, because
        // txtStunden depends only on them.
        java.awt.event.KeyAdapter txtAusfallKeyTyped = new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtAusfallKeyTyped(evt);
            }
        };
        txtJahresStunden.addKeyListener(txtAusfallKeyTyped);
        txtSozialStunden.addKeyListener(txtAusfallKeyTyped);
        txtBetriebsStunden.addKeyListener(txtAusfallKeyTyped);

        // Must list the labels in the same order as txtZahlen, since the loop below puts
        // lblZahlen[i] and txtZahlen[i] on one row.
        javax.swing.JLabel[] lblZahlen = {lblJahresStunden, lblSozialStunden, lblBetriebsStunden, lblStunden, lblBruttoLohnKosten, lblSozialKosten, lblAufschlag1, lblAufschlag2};
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Two columns: labels on the left and fields on the right. The name field can stretch from
        // a preferred width of 250, while the number fields stay at 113.
        org.jdesktop.layout.GroupLayout.ParallelGroup lblSpalte = layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(lblName);
        org.jdesktop.layout.GroupLayout.ParallelGroup txtSpalte = layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(txtName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE);
        // The vertical sequence gets one baseline-aligned row per label and field, starting with
        // the name.
        org.jdesktop.layout.GroupLayout.SequentialGroup zeilen = layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(lblName)
                .add(txtName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
        // Adds each pair to both columns and appends its row, so a new number field needs only
        // entries in txtZahlen and lblZahlen.
        for (int i = 0; i < txtZahlen.length; i++) {
            lblSpalte.add(lblZahlen[i]);
            txtSpalte.add(txtZahlen[i], org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 113, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE);
            zeilen.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblZahlen[i])
                    .add(txtZahlen[i], org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
        }
        // Speichern goes at the foot of the label column and Abbrechen at the foot of the field
        // column, so they line up with the columns above.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(lblSpalte.add(btnSpeichern))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtSpalte.add(btnAbbrechen))
                .addContainerGap())
        );
        // After the last row comes an unrelated gap, then both buttons on one baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(zeilen
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnSpeichern)
                    .add(btnAbbrechen))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }//GEN-END:initComponents

    /**
     * Saves only when the name and all eight number fields have some text. If one is empty, it
     * asks: Yes keeps the dialog open with close_action unchanged, and No hides it with
     * close_action false. txtStunden counts too, and it is empty unless the caller filled it or
     * one of the hour fields was typed in.
     */
    private void btnSpeichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSpeichernActionPerformed
        int answer;
        // Only the length is tested, so a field holding just blanks counts as filled. Example:
        // name "Anna" with txtSozialKosten empty gives leer true.
        boolean leer = txtName.getText ().length () == 0;
        for (JFormattedTextField txt : txtZahlen) {
            leer = leer | txt.getText ().length () == 0;
        }
        // An empty field asks the user whether to go back and complete it.
        if (leer) {
            answer = JOptionPane.showConfirmDialog (this, "Sie haben nicht alle erforderlichen Daten eingegeben. Wollen Sie das nachholen?", "Hinweis:", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (answer == JOptionPane.NO_OPTION) {
                close_action = false;
                this.setVisible(false);
            }
        } else {
            close_action = true;
            this.setVisible(false);
        }
        
        // The place is stored after every click, including when the user chose to stay and the
        // dialog is still showing.
        clsTools.setWindowPosition ("mitarbeiter_edit", this.getLocation().x, this.getLocation().y, this.getSize().width, this.getSize().height, frmMain.conn);
    }//GEN-LAST:event_btnSpeichernActionPerformed

    /**
     * Sets close_action to false before anything else, so whenever this button hides the dialog
     * the caller sees false. The dialog asks first only if a key was typed.
     */
    private void btnAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbbrechenActionPerformed
        int answer;
        close_action = false;
        if (change_happened) {
            answer = JOptionPane.showConfirmDialog (this, "Wollen Sie wirklich die Eingabe verwerfen?", "Frage:", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (answer == JOptionPane.YES_OPTION) {
                this.setVisible(false);
            }
        } else {
            this.setVisible(false);
        }
        clsTools.setWindowPosition ("mitarbeiter_edit", this.getLocation().x, this.getLocation().y, this.getSize().width, this.getSize().height, frmMain.conn);
    }//GEN-LAST:event_btnAbbrechenActionPerformed

    /**
     * The text is not compared, so any typed key counts as a change, even one that leaves the text
     * as it was.
     */
    private void txtKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtKeyTyped
        change_happened = true;
    }//GEN-LAST:event_txtKeyTyped

    private void txtAusfallKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtAusfallKeyTyped
        // The typed character reaches the text only after the key listeners, so the hours are
        // worked out afterwards.
        javax.swing.SwingUtilities.invokeLater(new Runnable () {
            public void run () {
                try {
                    // setValue does not go through key events, so this computed value does not set
                    // change_happened. If the three texts are read as 1720, 200 and 120, the field
                    // gets 1400.
                    txtStunden.setValue (clsTools.convertStringToDouble (txtJahresStunden.getText ())
                            - clsTools.convertStringToDouble (txtSozialStunden.getText ())
                            - clsTools.convertStringToDouble (txtBetriebsStunden.getText ()));
                } catch (NumberFormatException ex) {
                    // an empty or unfinished entry leaves the productive hours as they are
                }
            }
        });
    }//GEN-LAST:event_txtAusfallKeyTyped
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAbbrechen;
    private javax.swing.JButton btnSpeichern;
    private javax.swing.JLabel lblAufschlag1;
    private javax.swing.JLabel lblAufschlag2;
    private javax.swing.JLabel lblBetriebsStunden;
    private javax.swing.JLabel lblBruttoLohnKosten;
    private javax.swing.JLabel lblJahresStunden;
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblSozialKosten;
    private javax.swing.JLabel lblSozialStunden;
    private javax.swing.JLabel lblStunden;
    /**
     * The fields are public so the caller can prefill them and read the entries back after the
     * dialog hides.
     */
    public javax.swing.JFormattedTextField txtAufschlag1;
    public javax.swing.JFormattedTextField txtAufschlag2;
    public javax.swing.JFormattedTextField txtBetriebsStunden;
    public javax.swing.JFormattedTextField txtBruttoLohnKosten;
    public javax.swing.JFormattedTextField txtJahresStunden;
    public javax.swing.JTextField txtName;
    public javax.swing.JFormattedTextField txtSozialKosten;
    public javax.swing.JFormattedTextField txtSozialStunden;
    /**
     * Not editable; it is filled by txtAusfallKeyTyped or by the caller.
     */
    public javax.swing.JFormattedTextField txtStunden;
    /**
     * Fixed in initComponents in the order shown on screen; the save check walks it.
     */
    private javax.swing.JFormattedTextField[] txtZahlen;
    // End of variables declaration//GEN-END:variables
    
}
