/*
 * Runs an internal window where a user creates, opens, saves, voids and prints prepaid sales, one
 * transaction at a time. The transaction lives in a single SaleTransPrepaid whose master and
 * detail datasets every data-bound control reads and writes. Toolbar buttons call the do* methods,
 * which act on that transaction and then move a shared BdbState among 0 (idle), 1 (new entry) and
 * 2 (opened record). propertyChange listens to that state and enables or locks the input panel and
 * toolbar buttons to match. Saving marks the header as prepaid with sale type S, and printing goes
 * either to a text report or to a JasperReports preview.
 */
package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.bl.BPAccList;
import com.galdenix.bee.bl.LocalSetting;
import com.galdenix.bee.bl.Posses;
import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.bl.Sale;
import com.galdenix.bee.bl.rptsource.MapSourceFactory;
import com.galdenix.bee.confui.ConfMgr;
import com.galdenix.bee.confui.FileInfo;
import com.galdenix.bee.reportservice.source.SaleReportService;
import com.galdenix.bee.ui.DlgAuth;
import com.galdenix.bee.ui.FrmSale;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.imageMgr;
import com.galdenix.bee.ui.myswing.BTextInteger;
import com.galdenix.bee.ui.myswing.JCurrency;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.JNoteBranch;
import com.galdenix.bee.ui.myswing.JTerm;
import com.galdenix.bee.ui.myswing.JTotal;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikSrep;
import com.galdenix.bee.ui.myswing.TermManager;
import com.galdenix.beePrepaid.bl.SaleTransPrepaid;
import com.galdenix.beePrepaid.swing.PikItemPrepaid;
import com.galdenix.beePrepaid.ui.abstraction.SalePrepaidForm;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.BUtil;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBDatePicker;
import com.galdenix.lib.dbswing.JBStatusbar;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBToolbarMediator;
import com.galdenix.lib.dx.AccessValidator;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTrans;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.lib.i18n.LocaleInstance;
import com.galdenix.lib.report.BTextReport;
import com.galdenix.lib.report.TextPrinting;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dbswing.JdbCheckBox;
import com.borland.dbswing.JdbLabel;
import com.borland.dbswing.JdbTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.openide.util.NbBundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The frame is its own state listener (propertyChange), its own toolbar mediator (set in
 * initSalePrepaid) and the TermManager for jTerm1, which calls back into getDueDays and
 * checkDateAccess.
 */
public class FrmSalePrepaid extends JInternalFrame
implements SalePrepaidForm,PropertyChangeListener,TermManager,JBToolbarMediator {
  /**
   * Edit state shared with the toolbar, the access validator and, through initLockTrans, the
   * transaction. doNew sets 1, an opened record sets 2, and a successful save, cancel or void sets
   * 0.
   */
  private BdbState state = new BdbState();
  /**
   * The one transaction for the frame's life. initComponents binds every data control to its
   * datasets, so it must exist before that call and must not be replaced afterwards, or the
   * controls would keep pointing at the old datasets.
   */
  private SaleTransPrepaid saleTrans = null;
  private String saleType;
  /**
   * Object id used for toolbar rights, the TAXINC right check, the OPN authorization when opening
   * a record, and the lock check before save and void.
   */
  private static final String OBJID = "PR0002";
  private static Logger logger = LoggerFactory.getLogger(FrmSale.class);
  /**
   * Built by a field initializer, which runs before the constructor body, so it receives the same
   * BdbState instance the toolbar and transaction later use.
   */
  private AccessValidator access = new AccessValidator(this,
                                 BAuthMgr.getDefault(), state,OBJID);

  public FrmSalePrepaid() {
    // Must come first because initComponents calls saleTrans.getDataSetMaster() and
    // getDataSetDetail() to bind controls, and a null transaction would throw there.
    initSaleTrans();
    initComponents();
    jBToolbar1.setObjid(OBJID);
    jBToolbar1.setAuthMgr(BAuthMgr.getDefault());
    initForm();
    initLang();
    // Runs last because it sets the state to 0, and the resulting propertyChange touches
    // components that only exist after initComponents.
    initSalePrepaid();
  }

  /**
   * Creates the transaction only when none exists, so a second call keeps the datasets the
   * controls are already bound to.
   */
  private void initSaleTrans(){
    if (saleTrans == null) {
      saleTrans = new SaleTransPrepaid();
    }
  }

  private void initForm(){
    jdbTextField3.setEditable(false);
    jdbTextField4.setEditable(false);
  }

  private void initLang(){
    setTitle("Penjualan Prepaid | Prepaid");
  }

  /**
   * Called by propertyChange with true for states 1 and 2 and false otherwise. Cancel and Void
   * follow the flag, the whole background panel is enabled or disabled as one, and then finer
   * rules for the number field and the tax-inclusive box are applied on top.
   */
  private void initPanel(boolean enabled) {
    jBToolbar1.setEnableCancel(enabled);
    jBToolbar1.setEnableVoid(enabled);

    BUtil.setEnabledPanel(jFormBackgroundPanel1, enabled);
    // The sale number is typed by hand only while entering a new record and only when AUTONO_LOCK
    // is false; an opened record (state 2) never lets the number change.
    if(state.getState() == 1) {
      jdbTextField1.setEditable(!Reg.getInstance().
                                getValueBoolean("AUTONO_LOCK"));
    }else{
      jdbTextField1.setEditable(false);
    }
    // The tax-inclusive box needs all three: the panel enabled, SALE_TAXINC_RO explicitly false
    // (it defaults to true) and the TAXINC right on this object. With registry defaults the box
    // stays disabled even in state 1.
    setEnableTaxInc(enabled && !Reg.getInstance().
              getValueBooleanDefaultTrue("SALE_TAXINC_RO") &&
                                         BAuthMgr.getDefault().
                                         getAuth(OBJID, "TAXINC"));
  }

  /**
   * Gives the transaction the object id and current state before checkIsLocked is asked; doSave
   * and doVoid both call this first, so the lock check sees the state at the moment of the click.
   */
  private void initLockTrans(){
    saleTrans.setOBJID(OBJID);
    saleTrans.setState(state);
  }
  /**
   * Wires the toolbar to the shared state and to this frame as mediator, fixes the sale type,
   * starts listening to state changes and puts the form into idle state.
   */
  private void initSalePrepaid(){
    jBToolbar1.setState(state);
    jBToolbar1.setMediator(this);
    jBToolbar1.setEnableCancel(false);
    jBToolbar1.setEnableDelete(false);
    jBToolbar1.setObjid(OBJID);
    // The same "S" is also written into the saletype column by doSave, so the stored row carries
    // it even if the transaction does not copy it.
    saleType = "S";
    saleTrans.setSaleType(saleType);

    // The listener is registered before setState(0) so propertyChange can react to that first
    // state and lock the panel.
    state.addPropertyChangeListener("state", this);
    state.setState(0);
    // TAXINC_ENB defaults to false, so the tax-inclusive box stays hidden unless the registry
    // turns it on.
    setVisibleTaxInc(Reg.getInstance()
                     .getValueBooleanDefaultFalse("TAXINC_ENB"));
    // jTerm1 asks this frame for due days and date access through the TermManager methods.
    jTerm1.setTermManager(this);

  }

  private void setVisibleTaxInc(boolean visible) {
    chkTaxInc.setVisible(visible);
  }

  private void setEnableTaxInc(boolean enable) {
    chkTaxInc.setEnabled(enable);
  }

  /**
   * Enables the currency picker only when SALE_EDIT_ENB is true. Callers run it after changing the
   * state, so it is the last rule applied to that picker and overrides the panel-wide enable done
   * by initPanel.
   */
  private void disabledCrc()
  {
    BUtil.setEnabledPanel(jCurrency1, Reg.getInstance()
                          .getValueBoolean("SALE_EDIT_ENB"));
  }
  //============================== REPORT ===================================//
  private boolean config_rowprint=Reg.getInstance().getValueBoolean("RPRINT_ENABLED");
  /**
   * RPRINT_DEFAULT is the blank-row count for the Jasper invoice when RPRINT_ENABLED is off or the
   * prompt is cancelled; both values are read once when the frame is built.
   */
  private int default_rowprint=Reg.getInstance().getValueInt("RPRINT_DEFAULT");
  /**
   * Hold the most recent Jasper print and design; each call to printJasperInvoice overwrites them.
   */
  private JasperPrint jasperPrint;
  private JasperDesign jasperDesign;
  /**
   * Registry handle cached at construction and read by doPrint for report names.
   */
  private Reg reg = Reg.getInstance();
  /**
   * Builds the Jasper invoice for the loaded sale and opens it in a preview window. Any exception
   * along the way, from a bad row count to a missing layout file, ends in the report error dialog
   * and no preview.
   */
  private void printJasperInvoice(){
    try {
      // This sets a JVM-wide system property, so every later SAXParserFactory.newInstance() call
      // in the process also gets the Xerces implementation.
      System.setProperty("javax.xml.parsers.SAXParserFactory",
                         "org.apache.xerces.jaxp.SAXParserFactoryImpl");
      StringBuilder sql = new StringBuilder();
      int emptyrow;
      // Example: with RPRINT_ENABLED on and the user typing 5, emptyrow is 5; pressing Cancel
      // gives null and falls back to RPRINT_DEFAULT; typing abc throws NumberFormatException,
      // caught below.
      if(config_rowprint){
        String rowPrint=JOptionPane.showInputDialog("Input baris kosong ",default_rowprint);
        if(rowPrint != null)
          emptyrow=Integer.parseInt(rowPrint);
        else
          emptyrow=default_rowprint;
      }
      else{
          emptyrow=default_rowprint;
      }
      // The layout file is loaded and compiled again on every print, so changes to the .jrxml take
      // effect without restarting.
      jasperDesign = JRXmlLoader.
          load(FileInfo.getInstance().
               createReportPath("Penjualan", "Penjualan",
                                "InvoicePenjualan.jrxml"));
      JRDesignQuery sqlqueryku = new JRDesignQuery();
      // The query is keyed on the header's saleno, quoted through BHelp.QuoteSingle, and replaces
      // the query stored in the design before compiling.
      sql.
          append(
          "select qty,itemid,itemdesc,unit,listprice,saled.taxid,saled.discexp,saled.taxid,saled.subtotal as subtotald,fqtyztoqty1(itemid,qty,unit) as qty1,"
          +
          "duedays,s.saleno,saledate,bpname,branchname,total,s.subtotal,freight,others,s.discamt,s.taxamt,crcname,crcsymbol,crtby,billto "
          +
          "from sale s left join bp on bp.bpid=s.custid left join branch on branch.branchid=s.branchid join crc on crc.crcid=s.crcid join saled on saled.saleno=s.saleno where s.saleno=").
          append(BHelp.QuoteSingle(saleTrans.getDataSetMaster().
                                   getString("saleno")));
      sqlqueryku.setText(sql.toString());
      jasperDesign.setQuery(sqlqueryku);

      JasperReport jasperReport = JasperCompileManager.compileReport(
          jasperDesign);
      BDM.getDefault().getDatabase().
          getJdbcConnection();
      // The report receives the image file path as a string under the "image" parameter.
      HashMap parameterMap = new HashMap();
      parameterMap.put("image",
                       imageMgr.getInstance().getFile().
                       toString());

      // Rows come from the in-memory master and detail datasets through MapSourceFactory, with
      // emptyrow passed along, so the preview shows what the transaction holds at print time
      // rather than a fresh read.
      JRMapCollectionDataSource dataSource = new JRMapCollectionDataSource(
          MapSourceFactory.createDataSource(saleTrans.
                                            getDataSetMaster(),
                                            saleTrans.
                                            getDataSetDetail(),
                                            1, emptyrow));

      jasperPrint = JasperFillManager.fillReport(jasperReport,
          parameterMap, dataSource);
      // The false argument means closing the viewer window does not exit the application.
      JasperViewer.viewReport(jasperPrint, false);

    }
    catch (Exception ex) {
      UIMgr.showReportErrorDialog(0, ex, logger);
    }
  }

  /**
   * Copies the header's sales rep into every detail row when the header has one. Example: header
   * srepid S01 with three detail rows gives S01 on all three; a null or empty header value leaves
   * the detail rows as they are.
   */
  private void setAllDetailSrep(){
    if (!(saleTrans.getDataSetMaster().getString("srepid") == null)
          && !(saleTrans.getDataSetMaster().getString("srepid").length() == 0)) {
      for(int i = 0; i< saleTrans.getDataSetDetail().rowCount(); i++){
      // goToRow moves the detail cursor, so after the loop the current detail row is the last one.
      saleTrans.getDataSetDetail().goToRow(i);
      saleTrans.getDataSetDetail().setString("srepid", saleTrans.getDataSetMaster().getString("srepid"));
      }
    }
  }
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Builder-generated setup: creates the controls, binds header controls to the master dataset
    // and line controls to the detail dataset, wires toolbar and picker events, and lays
    // everything out. Bound column names come from the class's NbBundle, so changing a bundle key
    // changes which column a control edits.
    jBToolbar1 = new JBToolbar();
    jFormBackgroundPanel1 = new JFormBackgroundPanel();
    jPanel1 = new JPanel();
    jPanel15 = new JPanel();
    jdbLabel2 = new JdbLabel();
    jCurrency1 = new JCurrency();
    chkTaxInc = new JdbCheckBox();
    chkIsTaxed = new JdbCheckBox();
    jLabel11 = new JLabel();
    pikCust1 = new PikCust();
    jPanel4 = new JPanel();
    jLabel12 = new JLabel();
    jLabel13 = new JLabel();
    jLabel14 = new JLabel();
    jBDatePicker2 = new JBDatePicker();
    jTerm1 = new JTerm();
    jdbTextField1 = new JdbTextField();
    jPanel5 = new JPanel();
    jLabel22 = new JLabel();
    pikSrep1 = new PikSrep();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    jLabel5 = new JLabel();
    jLabel8 = new JLabel();
    bTextInteger1 = new BTextInteger();
    jLabel9 = new JLabel();
    jdbTextField2 = new JdbTextField();
    jdbTextField3 = new JdbTextField();
    jdbTextField4 = new JdbTextField();
    jLabel10 = new JLabel();
    jLabel6 = new JLabel();
    pikItemPrepaid1 = new PikItemPrepaid();
    jLabel15 = new JLabel();
    jdbTextField5 = new JdbTextField();
    jLabel16 = new JLabel();
    jdbTextField6 = new JdbTextField();
    jTotal1 = new JTotal();
    jNoteBranch1 = new JNoteBranch();
    jFormLabel1 = new JFormLabel();
    jBStatusbar1 = new JBStatusbar();

    setClosable(true);
    setIconifiable(true);

    // Print, Delete and Refresh start disabled; propertyChange later turns Print on for an opened
    // record.
    jBToolbar1.setEnableChoosePrintMode(true);
    jBToolbar1.setEnableDelete(false);
    jBToolbar1.setEnablePrint(false);
    jBToolbar1.setEnableRefresh(false);
    // Each handler forwards to a do* method; the delete and refresh handlers have empty bodies, so
    // those buttons do nothing on this frame.
    jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
      public void toolbarNewPerformed(JBToolbarEvent evt) {
        jBToolbar1ToolbarNewPerformed(evt);
      }
      public void toolbarOpenPerformed(JBToolbarEvent evt) {
        jBToolbar1ToolbarOpenPerformed(evt);
      }
      public void toolbarEditPerformed(JBToolbarEvent evt) {
        jBToolbar1ToolbarEditPerformed(evt);
      }
      public void toolbarSavePerformed(JBToolbarEvent evt) {
        jBToolbar1ToolbarSavePerformed(evt);
      }
      public void toolbarCancelPerformed(JBToolbarEvent evt) {
        jBToolbar1ToolbarCancelPerformed(evt);
      }
      public void toolbarDeletePerformed(JBToolbarEvent evt) {
      }
      public void toolbarVoidPerformed(JBToolbarEvent evt) {
        jBToolbar1ToolbarVoidPerformed(evt);
      }
      public void toolbarPrintPerformed(JBToolbarEvent evt) {
        jBToolbar1ToolbarPrintPerformed(evt);
      }
      public void toolbarRefreshPerformed(JBToolbarEvent evt) {
      }
    });

    jPanel1.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));

    jPanel15.setOpaque(false);

    jdbLabel2.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbLabel2.text")); // NOI18N
    jdbLabel2.setFont(new Font("Bitstream Vera Sans", 0, 11));

    jCurrency1.setBackground(new Color(255, 255, 255));
    // Header controls from here to jdbTextField1 (currency, tax boxes, customer, date, term,
    // number) all bind to the master dataset.
    jCurrency1.setDataSet(saleTrans.getDataSetMaster());
    jCurrency1.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jCurrency1.setOpaque(false);

    chkTaxInc.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    chkTaxInc.setMnemonic('H');
    chkTaxInc.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.chkTaxInc.text")); // NOI18N
    chkTaxInc.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.chkTaxInc.columnName_1")); // NOI18N
    chkTaxInc.setDataSet(saleTrans.getDataSetMaster());
    chkTaxInc.setFont(new Font("Bitstream Vera Sans", 0, 11));
    chkTaxInc.setMargin(new Insets(0, 0, 0, 0));
    chkTaxInc.setOpaque(false);

    chkIsTaxed.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    chkIsTaxed.setMnemonic('j');
    chkIsTaxed.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.chkIsTaxed.text")); // NOI18N
    chkIsTaxed.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.chkIsTaxed.columnName_1")); // NOI18N
    chkIsTaxed.setDataSet(saleTrans.getDataSetMaster());
    chkIsTaxed.setFont(new Font("Bitstream Vera Sans", 0, 11));
    chkIsTaxed.setMargin(new Insets(0, 0, 0, 0));
    chkIsTaxed.setOpaque(false);

    jLabel11.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel11.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel11.text")); // NOI18N

    pikCust1.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.pikCust1.columnName_1")); // NOI18N
    pikCust1.setDataSet(saleTrans.getDataSetMaster());
    pikCust1.setFont(new Font("Bitstream Vera Sans", 0, 11));
    pikCust1.setOpaque(false);

    GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
    jPanel15.setLayout(jPanel15Layout);
    jPanel15Layout.setHorizontalGroup(
      jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel15Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel11, GroupLayout.Alignment.TRAILING)
          .addComponent(jdbLabel2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addGroup(jPanel15Layout.createSequentialGroup()
            .addComponent(chkIsTaxed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(chkTaxInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addComponent(jCurrency1, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE)
          .addComponent(pikCust1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addGap(0, 13, Short.MAX_VALUE))
    );
    jPanel15Layout.setVerticalGroup(
      jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel15Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel11)
          .addComponent(pikCust1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jCurrency1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jdbLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(chkIsTaxed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(chkTaxInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(27, Short.MAX_VALUE))
    );

    jLabel12.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel12.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel12.text")); // NOI18N

    jLabel13.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel13.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel13.text")); // NOI18N

    jLabel14.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel14.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel14.text")); // NOI18N

    jBDatePicker2.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jBDatePicker2.columnName")); // NOI18N
    jBDatePicker2.setDataSet(saleTrans.getDataSetMaster());

    jTerm1.setdataset(saleTrans.getDataSetMaster());
    jTerm1.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jTerm1.setOpaque(false);

    jdbTextField1.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField1.text")); // NOI18N
    // This number field is what doEdit() reads to reopen the record, and what propertyChange
    // checks to decide whether Edit becomes available.
    jdbTextField1.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField1.columnName_1")); // NOI18N
    jdbTextField1.setDataSet(saleTrans.getDataSetMaster());

    GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
    jPanel4.setLayout(jPanel4Layout);
    jPanel4Layout.setHorizontalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel12, GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel13, GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel14, GroupLayout.Alignment.TRAILING))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jTerm1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
            .addComponent(jdbTextField1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jBDatePicker2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)))
      )
    );
    jPanel4Layout.setVerticalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel12)
          .addComponent(jdbTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(9, 9, 9)
        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel13)
          .addComponent(jBDatePicker2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel14)
          .addComponent(jTerm1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    jLabel22.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel22.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel22.text")); // NOI18N

    pikSrep1.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.pikSrep1.columnName")); // NOI18N
    // The sales rep picker edits the header; doSave then spreads its value to every detail row.
    pikSrep1.setDataSet(saleTrans.getDataSetMaster());
    pikSrep1.setOpaque(false);
    pikSrep1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        pikSrep1ActionPerformed(evt);
      }
    });

    GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
    jPanel5.setLayout(jPanel5Layout);
    jPanel5Layout.setHorizontalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
        .addComponent(jLabel22, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pikSrep1, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
        .addContainerGap())
    );
    jPanel5Layout.setVerticalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel22)
          .addComponent(pikSrep1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(69, Short.MAX_VALUE))
    );

    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGap(38, 38, 38))
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(jPanel1Layout.createSequentialGroup()
              .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addGap(8, 8, 8))))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    jPanel2.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));

    jLabel5.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel5.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel5.text")); // NOI18N

    jLabel8.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel8.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel8.text")); // NOI18N

    bTextInteger1.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.bTextInteger1.text")); // NOI18N
    bTextInteger1.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.bTextInteger1.columnName_1")); // NOI18N
    // Line controls from here to jdbTextField6 bind to the detail dataset, so they show whichever
    // detail row is current.
    bTextInteger1.setDataSet(saleTrans.getDataSetDetail());

    jLabel9.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel9.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel9.text")); // NOI18N

    jdbTextField2.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField2.text")); // NOI18N
    jdbTextField2.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField2.columnName_1")); // NOI18N
    jdbTextField2.setDataSet(saleTrans.getDataSetDetail());

    // Display-only detail fields use an etched border to look different from editable ones.
    jdbTextField3.setEditable(false);
    jdbTextField3.setBorder(BorderFactory.createEtchedBorder());
    jdbTextField3.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField3.text")); // NOI18N
    jdbTextField3.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField3.columnName")); // NOI18N
    jdbTextField3.setDataSet(saleTrans.getDataSetDetail());
    jdbTextField3.setOpaque(false);

    jdbTextField4.setEditable(false);
    jdbTextField4.setBorder(BorderFactory.createEtchedBorder());
    jdbTextField4.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField4.text")); // NOI18N
    jdbTextField4.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField4.columnName_1")); // NOI18N
    jdbTextField4.setDataSet(saleTrans.getDataSetDetail());
    jdbTextField4.setOpaque(false);

    jLabel10.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel10.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel10.text")); // NOI18N

    jLabel6.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel6.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel6.text")); // NOI18N

    pikItemPrepaid1.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.pikItemPrepaid1.columnName_1")); // NOI18N
    pikItemPrepaid1.setDataSet(saleTrans.getDataSetDetail());

    jLabel15.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel15.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel15.text")); // NOI18N

    jdbTextField5.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField5.text")); // NOI18N
    jdbTextField5.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField5.columnName")); // NOI18N
    jdbTextField5.setDataSet(saleTrans.getDataSetDetail());

    jLabel16.setFont(new Font("Bitstream Vera Sans", 0, 11));
    jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel16.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jLabel16.text")); // NOI18N

    jdbTextField6.setEditable(false);
    jdbTextField6.setBorder(BorderFactory.createEtchedBorder());
    jdbTextField6.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField6.text")); // NOI18N
    jdbTextField6.setColumnName(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jdbTextField6.columnName")); // NOI18N
    jdbTextField6.setDataSet(saleTrans.getDataSetDetail());

    GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    jPanel3Layout.setHorizontalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jLabel9, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jLabel8, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jLabel6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jLabel5, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanel3Layout.createSequentialGroup()
            .addComponent(jdbTextField3, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jdbTextField4, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
            .addGap(2, 2, 2)
            .addComponent(jLabel10))
          .addComponent(bTextInteger1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jdbTextField2, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
          .addComponent(pikItemPrepaid1, GroupLayout.PREFERRED_SIZE, 272, GroupLayout.PREFERRED_SIZE)
          .addComponent(jdbTextField5, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
          .addComponent(jdbTextField6, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
      )
    );
    jPanel3Layout.setVerticalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(pikItemPrepaid1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel5))
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanel3Layout.createSequentialGroup()
            .addGap(8, 8, 8)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(jdbTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(jdbTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(jLabel10)))
          .addGroup(jPanel3Layout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel6)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel8)
          .addComponent(bTextInteger1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel9)
          .addComponent(jdbTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel15)
          .addComponent(jdbTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel16)
          .addComponent(jdbTextField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(0, 8, Short.MAX_VALUE))
    );

    // jTotal1 is told which master columns hold subtotal, discount, tax, freight, others and
    // total, and edits those columns of the master dataset.
    jTotal1.setColumnNameDiscAmt(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jTotal1.columnNameDiscAmt")); // NOI18N
    jTotal1.setColumnNameDiscExp(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jTotal1.columnNameDiscExp")); // NOI18N
    jTotal1.setColumnNameFreight(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jTotal1.columnNameFreight")); // NOI18N
    jTotal1.setColumnNameOthers(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jTotal1.columnNameOthers")); // NOI18N
    jTotal1.setColumnNameSubTotal(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jTotal1.columnNameSubTotal")); // NOI18N
    jTotal1.setColumnNameTaxAmt(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jTotal1.columnNameTaxAmt")); // NOI18N
    jTotal1.setColumnNameTaxID(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jTotal1.columnNameTaxID")); // NOI18N
    jTotal1.setColumnNameTotal(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jTotal1.columnNameTotal")); // NOI18N
    jTotal1.setDataSet(saleTrans.getDataSetMaster());

    jNoteBranch1.setColumnNameBranch(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jNoteBranch1.columnNameBranch")); // NOI18N
    jNoteBranch1.setColumnNameNote(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jNoteBranch1.columnNameNote")); // NOI18N
    jNoteBranch1.setDataSet(saleTrans.getDataSetMaster());

    GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
    jPanel2.setLayout(jPanel2Layout);
    jPanel2Layout.setHorizontalGroup(
      jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel2Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jNoteBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(jTotal1, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
    jPanel2Layout.setVerticalGroup(
      jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel2Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jNoteBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jTotal1, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
    jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
    jFormBackgroundPanel1Layout.setHorizontalGroup(
      jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    jFormBackgroundPanel1Layout.setVerticalGroup(
      jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addContainerGap())
    );

    jFormLabel1.setText(NbBundle.getMessage(FrmSalePrepaid.class, "FrmSalePrepaid.jFormLabel1.text_1")); // NOI18N

    // Content pane from top to bottom: toolbar at a fixed 25-pixel height, form label, the
    // background panel that takes extra height, then the status bar.
    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jBToolbar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(jBStatusbar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jFormLabel1, GroupLayout.DEFAULT_SIZE, 1046, Short.MAX_VALUE))
        .addContainerGap())
    );

    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(jBToolbar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGap(15, 15, 15)
        .addComponent(jBStatusbar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );

    // Sizes the frame to the preferred sizes from the layouts above.
    pack();
  }// </editor-fold>//GEN-END:initComponents

/**
 * The toolbar handlers below only forward to the matching public do* methods, so the toolbar and
 * any mediator caller share one code path.
 */
private void jBToolbar1ToolbarNewPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarNewPerformed
  doNew();
}//GEN-LAST:event_jBToolbar1ToolbarNewPerformed

private void jBToolbar1ToolbarOpenPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarOpenPerformed
  doOpen();
}//GEN-LAST:event_jBToolbar1ToolbarOpenPerformed

private void jBToolbar1ToolbarEditPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarEditPerformed
  doEdit();
}//GEN-LAST:event_jBToolbar1ToolbarEditPerformed

private void jBToolbar1ToolbarCancelPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarCancelPerformed
  doCancel();
}//GEN-LAST:event_jBToolbar1ToolbarCancelPerformed

private void jBToolbar1ToolbarSavePerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarSavePerformed
doSave();
}//GEN-LAST:event_jBToolbar1ToolbarSavePerformed

private void jBToolbar1ToolbarVoidPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarVoidPerformed
  doVoid();
}//GEN-LAST:event_jBToolbar1ToolbarVoidPerformed

private void jBToolbar1ToolbarPrintPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarPrintPerformed
  doPrint();
}//GEN-LAST:event_jBToolbar1ToolbarPrintPerformed

private void pikSrep1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pikSrep1ActionPerformed
  // Clearing the picker writes null into the header's srepid, so setAllDetailSrep then skips the
  // copy instead of spreading an old value.
  if(pikSrep1.getKeyValue() == null || pikSrep1.getKeyValue().length() == 0){
    saleTrans.getDataSetMaster().setString("srepid", null);
  }
}//GEN-LAST:event_pikSrep1ActionPerformed

  /**
   * Starts a fresh entry: clears the transaction, creates a new record, moves to state 1 and
   * focuses the number field. On any failure an error dialog is shown, and the cursor is reset in
   * finally whether or not the method returned early.
   */
  public void doNew() {
     try{
       ScreenManager.setCursorThinking(this);
       // Old rows are cleared first so the new record starts without leftovers from the previous
       // sale.
       saleTrans.emptyAllRows();
       // The payment dataset is cleared only if it exists and is open, so a transaction without
       // payments does not fail here.
       if (saleTrans.getDataSetSPaid() != null && saleTrans.getDataSetSPaid().isOpen()) {
         saleTrans.getDataSetSPaid().emptyAllRows();
       }

       saleTrans.New();
       // State 1 makes propertyChange enable the panel and keep Print off until the record is
       // saved and reopened.
       state.setState(1);
       jdbTextField1.requestFocus();
       // Runs after the state change so the currency rule wins over the panel-wide enable done by
       // initPanel.
       disabledCrc();
    }catch(Exception ex){
       UIMgr.showErrorDialog("Gagal Buat Data Baru !", ex, logger);
       return;
    }finally{
        ScreenManager.setCursorDefault(this);
    }
  }

  /**
   * Lets the user pick a prepaid sale from a dialog and opens it through OpenSale, which handles a
   * cancelled choice by returning to state 0.
   */
  public void doOpen() {
    DlgSalePrepaid dlg = new DlgSalePrepaid();
    if (dlg == null) {
      return;
    }
    // The dialog is filtered to type PP.
    dlg.setTipe("PP");
    dlg.setVisible(true);
    // The selection is read after setVisible returns; an empty or null id goes to OpenSale's idle
    // branch.
    String saleno = dlg.getSelectedID();
    try
    {
      ScreenManager.setCursorThinking(this);
      OpenSale(saleno);

    }catch(Exception ex){
       // Errors here are dropped without a dialog; OpenSale already shows its own load errors.
       return;
    }finally{
        ScreenManager.setCursorDefault(this);
    }
  }
  /**
   * Reopens the record whose number is currently shown in the number field.
   */
  public void doEdit() {
    doEdit(jdbTextField1.getText());
  }

  /**
   * Same flow as OpenSale, wrapped in a busy cursor that finally always resets. A null or empty
   * number just puts the form in state 0.
   */
  public void doEdit(String saleno) {
    try {

      ScreenManager.setCursorThinking(this);
      // A separate Sale table is loaded only to read saledate for the authorization dialog before
      // the full transaction is touched.
      Sale h = BTableProvider.createTable(Sale.class);
      if (saleno != null && saleno.length() > 0) {
        try {
          h.LoadID(saleno);
          DlgAuth dlgAuth = DlgAuth.getInstance();
          // The user must authorize OPN on this object for the sale's date; a refusal leaves the
          // form and the transaction unchanged.
          dlgAuth.showAuth("Open Transaksi", OBJID, "OPN",
                           h.getDataSet().getDate("saledate"));
          if (dlgAuth.getSelectedID() == null) {
            return;
          }
          saleTrans.LoadID(saleno);
          // State 2 enables the panel, turns Print on and keeps the number field read-only.
          state.setState(2);
          disabledCrc();
        } catch (Exception ex) {
          UIMgr.showErrorDialog("Gagal Buka Data !", ex, logger);
        }
        // This runs even when loading threw, because the inner catch only shows the error. The
        // discount expression stays locked unless SALE_DISC_LOCK is set to false, since its
        // default is true.
        jTotal1.setEnableDiscExp(! Reg.getInstance().
            getValueBooleanDefaultTrue("SALE_DISC_LOCK"));
      } else {
        state.setState(0);
      }
    } catch (Exception ex) {
      return;
    } finally {
      ScreenManager.setCursorDefault(this);
    }
  }


  /**
   * Saves the current entry when the lock check passes, then offers to print. On any failure the
   * error is shown, the state stays as it was so the user can correct and retry, and no print is
   * offered.
   */
  public void doSave() {
    boolean saved = false;
    initLockTrans();
    // Save proceeds only when checkIsLocked returns true; false shows the locked message and
    // nothing is written.
    if(saleTrans.checkIsLocked())
    {
      try {
        // Validation runs before any flag is set, so a rejected sale leaves the datasets as the
        // user left them.
        saleTrans.validate_Sale();
        // Every sale saved from this form is stored with isprepaid true and saletype S, whatever
        // the datasets held before.
        saleTrans.getDataSetMaster().setBoolean("isprepaid", true);
        saleTrans.getDataSetMaster().setString("saletype", "S");
        // Detail rows receive the header's sales rep just before Save so they are written with it.
        setAllDetailSrep();
        saleTrans.Save();
        saved = true;
        UIMgr.showMessageDialog("Save OK !");
        // Moving to state 0 locks the panel; Edit becomes available again if the number field
        // still shows a value.
        state.setState(0);
      }
      catch (Exception ex)
      {
        UIMgr.showErrorDialog("Gagal Simpan Data", ex,logger);
      }
    }else
       UIMgr.showErrorDialog("Transaksi sudah dikunci !");
    if (saved) {
      // The print offer appears only after a successful save.
      if(UIMgr.YesNo("Print Penjualan Prepaid ?")==JOptionPane.YES_OPTION){
        doPrint();
      }
    }
  }

  /**
   * Discards pending changes in the transaction and returns to idle; on failure the error is shown
   * and the state is left unchanged.
   */
  public void doCancel() {
    try{
       ScreenManager.setCursorThinking(this);
       saleTrans.Cancel();
       state.setState(0);
    }catch(Exception ex){
       UIMgr.showErrorDialog("Gagal Batal !", ex, logger);
       return;
    }finally{
        ScreenManager.setCursorDefault(this);
    }
  }

  public void doDelete() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * Voids the current sale when the lock check passes, then clears the form and returns to idle. A
   * failed void keeps the record loaded and shows the error.
   */
  public void doVoid() {
    initLockTrans();
    DlgAuth dlgAuth = DlgAuth.getInstance();
    dlgAuth.getUsr();
    // The same lock rule as doSave: only a true result from checkIsLocked lets the void run.
    if(saleTrans.checkIsLocked())
    {
      try {
        ScreenManager.setCursorThinking(this);
        saleTrans.Void();
        UIMgr.showMessageDialog("Void OK !", this);
        // Rows are cleared only after a successful void, so a failure leaves the record on screen.
        saleTrans.emptyAllRows();
        state.setState(0);
      }
      catch (Exception ex) {
        UIMgr.showErrorDialog("Gagal Void Data !", ex, logger);
      }
      finally {
        ScreenManager.setCursorDefault(this);
      }
    }else
       UIMgr.showErrorDialog("Transaksi sudah dikunci");
  }

  /**
   * Asks the print dialog for local or shared report names, preview or print, and whether to print
   * at all, prepares report data, then prints as text (mode 0) or as a Jasper preview (mode 1).
   */
  public void doPrint() {
    DlgPrintSalePrepaid dlg = DlgPrintSalePrepaid.getInstance();
    dlg.setVisible(true);
    // prv chooses between preview and direct printing for text reports; it has no effect in Jasper
    // mode, which always previews.
    boolean prv = dlg.getPrv();
    String rptSale;
    String rptSaleD;
    boolean isLocal = false;

    // With local mode each report name comes from LocalSetting when set and non-empty, otherwise
    // from the registry. Example: a local SALE_RPT of empty string falls back to the registry's
    // SALE_RPT.
    if (dlg.getIsLocal()) {
      isLocal = true;
      if (LocalSetting.getInstance().getString("SALE_RPT") != null
          && LocalSetting.getInstance().getString("SALE_RPT").
          length() > 0) {
        rptSale = LocalSetting.getInstance().getString("SALE_RPT");
      } else {
        rptSale = reg.getValueString("SALE_RPT");
      }
      if (LocalSetting.getInstance().getString("SALED_RPT") != null
          && LocalSetting.getInstance().getString("SALED_RPT").
          length() > 0) {
        rptSaleD = LocalSetting.getInstance().getString("SALED_RPT");
      } else {
        rptSaleD = reg.getValueString("SALED_RPT");
      }
    }else{
      rptSale = reg.getValueString("SALE_RPT");
      rptSaleD = reg.getValueString("SALED_RPT");
      isLocal = false;
    }
    
    // The transaction is prepared for printing and handed to the report service before any report
    // reads the service's datasets.
    saleTrans.initPrint();
    SaleReportService rptservice = SaleReportService.getDefault();
    rptservice.prepareDataSet(saleTrans);

    if(dlg.getPrint()){
        // print mode 0: text report, 1: jasper preview
        if (jBToolbar1.getPrintMode() == 0) {
          // The bonus report always uses the registry's SALEBNS_RPT name, even in local mode, and
          // reads detail set 3 from the report service.
          BTextReport  btrbns = new BTextReport(BDM.getDefault(),
                                    "SALEBNS_RPT",
                                    reg.getValueString("SALEBNS_RPT"),
                                    rptservice.getDataSetDetail(3,saleTrans));
          BTextReport btrd;
          // In local mode the detail report uses the resolved local-or-registry name; otherwise it
          // uses the registry name.
          if(isLocal)
            btrd = new BTextReport(BDM.getDefault(),
                                   "SALED_RPT", rptSaleD,
                                   rptservice.getDataSetDetail(0, saleTrans));
          else
            btrd = new BTextReport(BDM.getDefault(),
                                   "SALED_RPT",
                                   reg.getValueString("SALED_RPT"),
                                   rptservice.getDataSetDetail(0, saleTrans));

          BTextReport btrp = new BTextReport(BDM.getDefault(),
                                             "SALE_RPT", rptSale,
                                             rptservice.getDataSetMaster(
                                                 saleTrans));
          // The detail and bonus reports are attached as subreports of the header report, and
          // process() builds the whole text before it is previewed or printed.
          btrp.addSubReport(btrd);
          btrp.addSubReport(btrbns);
          btrp.process();
          if (prv) {
            btrp.Preview();
          } else {
            // With PRNTDLG_ENABLED off, the text goes through TextPrinting; with it on, the
            // report's own Print is used.
            if (!Reg.getInstance().getValueBoolean("PRNTDLG_ENABLED")) {
              TextPrinting p = new TextPrinting(btrp.getTextString());

              // Boolean.valueOf returns false for null or any value other than "true", so a
              // missing autoprint tag keeps the print dialog; when it is true the printer named by
              // the text1 tag is used without a dialog.
              if (Boolean.valueOf(ConfMgr.getConfig().
                                  getValByTag("autoprint")).booleanValue()) {
                p.setPrint(ConfMgr.getConfig().getValByTag("text1"));
                p.setshowPrintDialog(false);
              }
              p.print();
            } else {
              btrp.Print();
            }
          }
        } else if(jBToolbar1.getPrintMode() == 1){
          // Jasper mode builds the invoice from the already loaded transaction and always opens a
          // preview.
          printJasperInvoice();
        }
    }
  }

  public void doRefresh() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public void setTransState(int i) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public JInternalFrame getFormComponent() {
    return this;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    String property = evt.getPropertyName();
    if ("state".equalsIgnoreCase(property)) {
      if (state.getState() == 1 ||
          state.getState() == 2) {
        initPanel(true);
        jBToolbar1.setEnableEdit(false);
        jBToolbar1.setEnablePrint(true);
        if(state.getState() == 1)
          jBToolbar1.setEnablePrint(false);
      } else {
        initPanel(false);
        // Edit is turned on only when a record number is showing; with an empty number the Edit
        // button keeps its previous setting, which is off after states 1 and 2.
        if (jdbTextField1.getText().length()>0)
        jBToolbar1.setEnableEdit(true);
      }
    }
  }

  /**
   * Called by jTerm1 to fill in due days: the customer's AR due days from BPAccList, or the
   * registry's DUEDAYS when that returns 0. Example: a customer with 0 and DUEDAYS of 30 gives 30.
   */
  public short getDueDays() {
    short dueDays = BPAccList.getInstance().getARDueDays(saleTrans.
        getDataSetMaster().getString("custid"));
    if (dueDays == 0) {
      dueDays = defDueDays;
    }
    return dueDays;
  }
  /**
   * Read by a field initializer, so it is set before the constructor body and before jTerm1 can
   * call getDueDays.
   */
  private short defDueDays = Reg.getInstance().getValueShort("DUEDAYS");

  @Override
  public void checkDateAccess() {
    BAuthMgr.getDefault().setTransDate(saleTrans.getDataSetMaster()
                                       .getDate("saledate"));
  }

  private LocaleInstance l = LocaleInstance.getInstance();

  /**
   * This follows the same flow as doEdit(String). The header is loaded into a scratch Sale table
   * to get saledate for the authorization, then the full transaction is loaded and the state
   * becomes 2. A refused authorization returns with the form unchanged. A load error is shown,
   * and the state stays as it was because setState(2) is never reached.
   */
  public void OpenSale(String saleno) {
    Sale h = BTableProvider.createTable(Sale.class);
    // A null or empty number, such as a cancelled selection dialog, skips loading and sends the
    // form to idle.
    if (saleno != null && saleno.length() > 0) {
      try {
        h.LoadID(saleno);
        DlgAuth dlgAuth = DlgAuth.getInstance();
        dlgAuth.showAuth("Open Transaksi", OBJID,"OPN", h.getDataSet().getDate("saledate"));
        if(dlgAuth.getSelectedID() == null)
          return;
        saleTrans.LoadID(saleno);
        state.setState(2);
        disabledCrc();
      }
      catch (Exception ex) {
        UIMgr.showErrorDialog("Gagal Buka Data !", ex, logger);
      }
      // A refused authorization returns before this line, so only a completed load or a failed
      // load reaches it.
      jTotal1.setEnableDiscExp(!Reg.getInstance().getValueBooleanDefaultTrue("SALE_DISC_LOCK"));
    }
    else {
      state.setState(0);
    }
  }

  public BTrans getTrans() {
    throw new UnsupportedOperationException("Not supported yet.");
  }
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private BTextInteger bTextInteger1;
  private JdbCheckBox chkIsTaxed;
  private JdbCheckBox chkTaxInc;
  private JBDatePicker jBDatePicker2;
  private JBStatusbar jBStatusbar1;
  private JBToolbar jBToolbar1;
  private JCurrency jCurrency1;
  private JFormBackgroundPanel jFormBackgroundPanel1;
  private JFormLabel jFormLabel1;
  private JLabel jLabel10;
  private JLabel jLabel11;
  private JLabel jLabel12;
  private JLabel jLabel13;
  private JLabel jLabel14;
  private JLabel jLabel15;
  private JLabel jLabel16;
  private JLabel jLabel22;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabel8;
  private JLabel jLabel9;
  private JNoteBranch jNoteBranch1;
  private JPanel jPanel1;
  private JPanel jPanel15;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JTerm jTerm1;
  private JTotal jTotal1;
  private JdbLabel jdbLabel2;
  private JdbTextField jdbTextField1;
  private JdbTextField jdbTextField2;
  private JdbTextField jdbTextField3;
  private JdbTextField jdbTextField4;
  private JdbTextField jdbTextField5;
  private JdbTextField jdbTextField6;
  private PikCust pikCust1;
  private PikItemPrepaid pikItemPrepaid1;
  private PikSrep pikSrep1;
  // End of variables declaration//GEN-END:variables
  private Posses poss = BTableProvider.createTable(Posses.class);
  private int UseCashier=Reg.getInstance().getValueInt("USE_CASHIER");
}
