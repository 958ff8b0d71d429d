/*
 * Provides a settings tab for choosing the account stored under the defaid key PREPAID. It keeps
 * one Defa table object, loaded with only the PREPAID rows when the panel is built and again in
 * loadTabData. The stored defaval is then located and put into the account picker. saveTabData
 * writes the picker's key back into that row and saves the table, and validateTabData accepts any
 * value.
 */
package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.bl.Defa;
import com.galdenix.bee.commonservices.ui.AccDefaTabPanel;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.PikAcc;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.borland.dbswing.JdbLabel;
import com.borland.dx.dataset.DataRow;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrepaidPanelAccDefa extends AccDefaTabPanel{

    private static Logger logger = LoggerFactory.getLogger(PrepaidPanelAccDefa.class);

    /**
     * Shared by loadPrepaid, getValue and saveTabData. The lookups only search what loadPrepaid
     * last loaded, so a load must come before them.
     */
    Defa defa = BTableProvider.createTable(Defa.class);
    private JPanel jPanel1;
    private JdbLabel jdbLabel1;
    private PikAcc pikAccPrepaid;
    public PrepaidPanelAccDefa() {
        initComponents();
        this.loadPrepaid();
    }

/**
 * Builds a one-column DataRow keyed on defaid with the value PREPAID and searches the loaded
 * dataset for it. The code relies on locate moving to the match before defa.getString reads
 * defaval. Returns null when no row matches, and loadTabData passes that null on to the picker.
 */
private String getValue(){
    DataRow dr=new DataRow(defa.getDataSet(),"defaid");
            dr.setString("defaid","PREPAID");
            // locate the first matching row
            if (defa.getDataSet().locate(dr,32)){
                return defa.getString("defaval");
            } else {
                return null;
            }
}

    private void initComponents() {

        jPanel1 = new JPanel();
        pikAccPrepaid = new PikAcc();
        jdbLabel1 = new JdbLabel();

        setPreferredSize(new Dimension(495, 300));

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PrepaidPanelAccDefa.class, "PrepaidPanelAccDefa.jPanel1.border.title"))); // NOI18N
        jPanel1.setFont(new java.awt.Font("Dialog", 1, 11));
        jPanel1.setPreferredSize(new Dimension(335, 276));

        pikAccPrepaid.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        jdbLabel1.setText(NbBundle.getMessage(PrepaidPanelAccDefa.class, "PrepaidPanelAccDefa.jdbLabel1.text")); // NOI18N
        jdbLabel1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jdbLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pikAccPrepaid, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(51, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pikAccPrepaid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jdbLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 232, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * Label shown on this tab.
     */
    public String getTabTitle() {
        return "Prepaid";
    }

    /**
     * Reloads before reading, so the picker shows the stored value rather than a copy loaded when
     * the panel was built.
     */
    public void loadTabData() {
        this.loadPrepaid();
        pikAccPrepaid.setKeyValue(this.getValue());
    }

    /**
     * Writes only when the PREPAID row already exists. No row is inserted when it is absent, so
     * nothing new is saved in that case. A failure is shown to the user, not rethrown, so the caller
     * is not told that the save failed.
     */
    public void saveTabData() {
        try{
           // Same lookup as getValue. The located row becomes the one setString writes to.
           DataRow dr=new DataRow(defa.getDataSet(),"defaid");
            dr.setString("defaid","PREPAID");
            if (defa.getDataSet().locate(dr,32)){
                defa.setString("defaval",pikAccPrepaid.getKeyValue());
            }
            // Called whether or not the row was found.
            defa.saveChanges();
        }catch (Exception ex) {
            UIMgr.showErrorDialog("Save Gagal !", ex, this, logger);
        }
    }

    /**
     * Accepts any picker value, including none.
     */
    public boolean validateTabData() {
        return true;
    }
    /**
     * A load failure is only printed, so the constructor and loadTabData carry on. The later
     * lookups then search whatever data defa holds.
     */
    private void loadPrepaid() {
        try{
            defa.Load("defaid='PREPAID'");
        }catch (Exception ex){
            Exceptions.printStackTrace(ex);
        }

    }
}
