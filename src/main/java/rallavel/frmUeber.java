/*
 * Shows an about dialog with the program's image beside the info text from clsStrings.LB_INFO. OK
 * only hides it.
 */
package rallavel;

import javax.swing.JRootPane;

/**
 * Info-Dialog (Über ...); touches no database, since frmMain builds one before it connects
 */
public class frmUeber extends javax.swing.JDialog {

    /**
     * The info text is set after initComponents and before pack, so the dialog is sized to fit
     * that text.
     */
    public frmUeber() {
        initComponents();
        
        JRootPane jrp = getRootPane ();
        // OK is the default button, so Enter closes the dialog.
        jrp.setDefaultButton (btnOK);
        
        txtInfo.setText (clsStrings.LB_INFO);
        pack ();
    }//end constructor

    private void initComponents() {//GEN-BEGIN:initComponents
        lblBild = new javax.swing.JLabel();
        txtInfo = new javax.swing.JTextArea();
        btnOK = new javax.swing.JButton();

        setTitle("Über ...");
        setLocationByPlatform(true);
        setResizable(false);
        // The image is loaded from the classpath under /rallavel/images, so it must be packaged
        // with the classes.
        lblBild.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rallavel/images/rallavel.gif"))); // NOI18N

        // The text area is read-only, takes no focus and draws no background, so it reads like a
        // label and keyboard focus stays on OK.
        txtInfo.setEditable(false);
        txtInfo.setFocusable(false);
        txtInfo.setOpaque(false);
        txtInfo.setFont(new java.awt.Font("Dialog", 0, 12));

        btnOK.setText("OK");
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The image sits on the left; the text and the OK button form a right-aligned column
        // beside it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(lblBild)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(txtInfo)
                    .add(btnOK))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblBild)
                    .add(txtInfo))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(btnOK)
                .addContainerGap())
        );
        pack();
    }//GEN-END:initComponents

    /**
     * Only hides the dialog and does not dispose it.
     */
    private void btnOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOKActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_btnOKActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnOK;
    private javax.swing.JLabel lblBild;
    private javax.swing.JTextArea txtInfo;
    // End of variables declaration//GEN-END:variables
    
}
