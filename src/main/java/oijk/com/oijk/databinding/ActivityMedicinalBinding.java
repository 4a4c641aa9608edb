/*
 * Binds the activity_medicinal layout. The constructor looks up twenty-four views once and exposes
 * them as public fields for the screen code to fill directly. A tngou variable id is recognised
 * and one observable slot is reserved, but no property is read, and executeBindings only clears
 * the dirty bits. Every view therefore keeps whatever the layout or the caller puts in it.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.ZxingTnGou;

public class ActivityMedicinalBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 1–23, each found by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.currencyll, 5);
        sViewsWithIds.put(R.id.currency_txt, 6);
        sViewsWithIds.put(R.id.currency, 7);
        sViewsWithIds.put(R.id.view_linec, 8);
        sViewsWithIds.put(R.id.brandll, 9);
        sViewsWithIds.put(R.id.brand_txt, 10);
        sViewsWithIds.put(R.id.brand, 11);
        sViewsWithIds.put(R.id.view_line, 12);
        sViewsWithIds.put(R.id.specificationll, 13);
        sViewsWithIds.put(R.id.specification_txt, 14);
        sViewsWithIds.put(R.id.specification, 15);
        sViewsWithIds.put(R.id.msg_txt, 16);
        sViewsWithIds.put(R.id.msg, 17);
        sViewsWithIds.put(R.id.view_line1, 18);
        sViewsWithIds.put(R.id.approvalll, 19);
        sViewsWithIds.put(R.id.approval_txt, 20);
        sViewsWithIds.put(R.id.approval, 21);
        sViewsWithIds.put(R.id.company_txt, 22);
        sViewsWithIds.put(R.id.company, 23);
    }
    // views
    public final RelativeLayout activityMainMainLay;
    public final TextView approval;
    public final TextView approvalTxt;
    public final LinearLayout approvalll;
    public final TextView brand;
    public final TextView brandTxt;
    public final LinearLayout brandll;
    public final TextView company;
    public final TextView companyTxt;
    public final TextView currency;
    public final TextView currencyTxt;
    public final LinearLayout currencyll;
    public final ImageView logo;
    public final TextView msg;
    public final TextView msgTxt;
    public final TextView name;
    public final TextView specification;
    public final TextView specificationTxt;
    public final LinearLayout specificationll;
    public final Toolbar toolbar;
    public final RelativeLayout top;
    public final View viewLine;
    public final View viewLine1;
    public final View viewLinec;

    public ActivityMedicinalBinding(DataBindingComponent bindingComponent,
                                    View root) {
        // Reserves one observable slot, slot 0, whose notices onFieldChange routes to
        // onChangeTngou.
        super(bindingComponent, root, 1);
        // Builds a 24-entry array indexed by the slot numbers in sViewsWithIds; only the root at
        // slot 0 has its tag cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes,
                sViewsWithIds);
        this.activityMainMainLay = (android.widget.RelativeLayout) bindings[0];
        this.activityMainMainLay.setTag(null);
        this.approval = (android.widget.TextView) bindings[21];
        this.approvalTxt = (android.widget.TextView) bindings[20];
        this.approvalll = (android.widget.LinearLayout) bindings[19];
        this.brand = (android.widget.TextView) bindings[11];
        this.brandTxt = (android.widget.TextView) bindings[10];
        this.brandll = (android.widget.LinearLayout) bindings[9];
        this.company = (android.widget.TextView) bindings[23];
        this.companyTxt = (android.widget.TextView) bindings[22];
        this.currency = (android.widget.TextView) bindings[7];
        this.currencyTxt = (android.widget.TextView) bindings[6];
        this.currencyll = (android.widget.LinearLayout) bindings[5];
        this.logo = (android.widget.ImageView) bindings[3];
        this.msg = (android.widget.TextView) bindings[17];
        this.msgTxt = (android.widget.TextView) bindings[16];
        this.name = (android.widget.TextView) bindings[4];
        this.specification = (android.widget.TextView) bindings[15];
        this.specificationTxt = (android.widget.TextView) bindings[14];
        this.specificationll = (android.widget.LinearLayout) bindings[13];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.top = (android.widget.RelativeLayout) bindings[2];
        this.viewLine = (android.view.View) bindings[12];
        this.viewLine1 = (android.view.View) bindings[18];
        this.viewLinec = (android.view.View) bindings[8];
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules a pass.
        invalidateAll();
    }

    /**
     * Bit 0x1 is set when the slot-0 object reports a whole change; 0x2 is the full-refresh bit
     * from invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, which holds from construction until the first
            // executeBindings pass clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        switch (variableId) {
            // tngou is accepted but not stored
            case BR.tngou:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTngou(ZxingTnGou Tngou) {
    }

    public ZxingTnGou getTngou() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeTngou((ZxingTnGou) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTngou(ZxingTnGou Tngou, int fieldId) {
        // Only whole-object notices (BR._all) mark the binding dirty; notices for single
        // properties return false.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock is the whole pass; no view is touched,
            // and hasPendingBindings turns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMedicinalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent; the layout id selects this class inside
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMedicinalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                   DataBindingComponent bindingComponent) {
        return (ActivityMedicinalBinding) DataBindingUtil.inflate(inflater, R.layout.activity_medicinal, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityMedicinalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMedicinalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the result through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.activity_medicinal, null, false), bindingComponent);
    }

    public static ActivityMedicinalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMedicinalBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not the activity_medicinal layout tag, throwing before any
        // view is cast.
        if (!"layout/activity_medicinal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMedicinalBinding(bindingComponent, view);
    }
}
