package com.galdenix.bee.bl;

import com.borland.dx.dataset.CalcFieldsListener;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.TooManyListenersException;

/**
 * Stand-in of the host's sale detail: table saled. A new itemid takes the item's description,
 * unit and price, then a property change "itemid" is fired. A change of qty, listprice, discexp
 * or taxid runs the line arithmetic: discount, subtotal, tax (10% when the line has a taxid).
 */
public class SaleD extends BTable implements CalcFieldsListener, ColumnChangeListener {
    private static final BigDecimal HUNDRED = new BigDecimal(100), TAX_RATE = BigDecimal.TEN;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public SaleD() {
        super(BDM.getDefault(), "saled", "saleno, saledno");
        String[] text = {"saleno", "itemid", "itemdesc", "unit", "discexp", "taxid", "srepid"};
        String[] amounts = {"qty", "listprice", "discamt", "totaldiscamt", "subtotal", "basesubtotal",
            "taxableamt", "taxamt", "totaltaxamt", "basetotaltaxamt", "basftotaltaxamt"};
        Column[] cols = new Column[text.length + amounts.length + 1];
        int i = 0;
        for (String c : text) {
            cols[i++] = new Column(c, c, Variant.STRING);
        }
        for (String c : amounts) {
            cols[i++] = new Column(c, c, Variant.BIGDECIMAL);
        }
        cols[i] = new Column("saledno", "saledno", Variant.SHORT);
        createDataSet(addAdditionalColumn(cols));
        try {
            dataset.addCalcFieldsListener(this);
        } catch (TooManyListenersException ex) {
            throw new IllegalStateException(ex);
        }
        dataset.addColumnChangeListener(this);
        dataset.open();
    }

    protected Column[] addAdditionalColumn(Column[] cols) {
        return cols;
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(property, listener);
    }

    @Override
    public void New() {
        super.New();
        dataset.setShort("saledno", (short) dataset.rowCount());
        dataset.setBigDecimal("listprice", BigDecimal.ZERO);
        dataset.setBigDecimal("qty", BigDecimal.ONE);
    }

    /** The host calculates no column of its own. */
    @Override
    public void calcFields(ReadRow readRow, DataRow dataRow, boolean isPosted) {
    }

    @Override
    public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant value) {
        String name = column.getColumnName().toLowerCase();
        if (name.equals("itemid")) {
            QueryDataSet item = new QueryDataSet();
            item.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                    "select itemdesc, unit, price from item where itemid = ?", value.getString()));
            item.open();
            ds.setString("itemdesc", item.getString("itemdesc"));
            ds.setString("unit", item.getString("unit"));
            ds.setBigDecimal("listprice", item.getBigDecimal("price"));
            pcs.firePropertyChange("itemid", null, value.getString());
        } else if (List.of("qty", "listprice", "discexp", "taxid").contains(name)) {
            calcItemDisc();
            calcItemSubtotal();
            calcItemTax();
        }
    }

    public void calcItemDisc() {
        BigDecimal disc = discount(dataset.getString("discexp"), nz(dataset.getBigDecimal("listprice")));
        dataset.setBigDecimal("discamt", disc);
        dataset.setBigDecimal("totaldiscamt", disc.multiply(nz(dataset.getBigDecimal("qty"))));
    }

    public void calcItemSubtotal() {
        BigDecimal sub = nz(dataset.getBigDecimal("qty")).multiply(nz(dataset.getBigDecimal("listprice")))
                .subtract(nz(dataset.getBigDecimal("totaldiscamt")));
        dataset.setBigDecimal("subtotal", sub);
        dataset.setBigDecimal("basesubtotal", sub);
    }

    public void calcItemTax() {
        BigDecimal base = nz(dataset.getBigDecimal("subtotal"));
        BigDecimal tax = dataset.getString("taxid").isEmpty() ? BigDecimal.ZERO
                : base.multiply(TAX_RATE).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        dataset.setBigDecimal("taxableamt", base);
        for (String c : new String[] {"taxamt", "totaltaxamt", "basetotaltaxamt", "basftotaltaxamt"}) {
            dataset.setBigDecimal(c, tax);
        }
    }

    /** A discount such as "10%+5%" (each percent of what is left) or "500" (an amount) on a base. */
    static BigDecimal discount(String expression, BigDecimal base) {
        BigDecimal disc = BigDecimal.ZERO;
        for (String term : expression.split("\\+")) {
            term = term.trim();
            if (term.endsWith("%")) {
                disc = disc.add(base.subtract(disc).multiply(new BigDecimal(term.substring(0, term.length() - 1)))
                        .divide(HUNDRED, 2, RoundingMode.HALF_UP));
            } else if (!term.isEmpty()) {
                disc = disc.add(new BigDecimal(term));
            }
        }
        return disc;
    }

    static BigDecimal nz(BigDecimal v) {
        return v == null ? BigDecimal.ZERO : v;
    }
}
