/*
 * Holds direct references to the views of the activity_add_patientdata layout, so callers reach
 * them without looking them up by id. The static inflate and bind methods produce an instance. The
 * constructor fills the public view fields in one pass over the view tree and then marks the
 * binding dirty. The layout declares no variables or observed fields, so the dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears one bit and updates
 * no view.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import oijk.com.oijk.R;

public class ActivityAddPatientdataBinding extends ViewDataBinding {
    
    /**
     * There are no included layouts, so mapBindings gets null here and resolves every slot from
     * the root tag and the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its slot in the array the constructor builds. Slot 0 is left for the
     * root, so ids fill slots 1 to 21, and the array size of 22 covers them all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.xueyat, 3);
        sViewsWithIds.put(R.id.xueya, 4);
        sViewsWithIds.put(R.id.xueya_h, 5);
        sViewsWithIds.put(R.id.xueya_l, 6);
        sViewsWithIds.put(R.id.xinlv, 7);
        sViewsWithIds.put(R.id.xuetangt, 8);
        sViewsWithIds.put(R.id.xuetang_w, 9);
        sViewsWithIds.put(R.id.xuetang, 10);
        sViewsWithIds.put(R.id.xuetang_choose, 11);
        sViewsWithIds.put(R.id.drug_sys, 12);
        sViewsWithIds.put(R.id.drug1, 13);
        sViewsWithIds.put(R.id.drug_num1, 14);
        sViewsWithIds.put(R.id.delete1, 15);
        sViewsWithIds.put(R.id.drugll, 16);
        sViewsWithIds.put(R.id.wherell, 17);
        sViewsWithIds.put(R.id.where, 18);
        sViewsWithIds.put(R.id.doctorll, 19);
        sViewsWithIds.put(R.id.doctor, 20);
        sViewsWithIds.put(R.id.sure, 21);
    }
    // views
    public final LinearLayout activityMainMainLay;
    public final ImageView delete1;
    public final EditText doctor;
    public final LinearLayout doctorll;
    public final EditText drug1;
    public final EditText drugNum1;
    public final Button drugSys;
    public final LinearLayout drugll;
    public final ScrollView scrollview;
    public final Button sure;
    public final Toolbar toolbar;
    public final EditText where;
    public final LinearLayout wherell;
    public final EditText xinlv;
    public final EditText xuetang;
    public final Button xuetangChoose;
    public final Button xuetangW;
    public final TextView xuetangt;
    public final Button xueya;
    public final EditText xueyaH;
    public final EditText xueyaL;
    public final TextView xueyat;

    /**
     * Starts at -1L, with every bit set, but the constructor's invalidateAll replaces it with 0x1L
     * before any read. Nonzero means a rebind is pending, and every read and write below holds the
     * monitor of this.
     */
    private long mDirtyFlags = -1L;
    public ActivityAddPatientdataBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 22 entries indexed as in sViewsWithIds. Each cast
        // below must match the view type in the layout, or the constructor throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.activityMainMainLay = (LinearLayout) bindings[0];
        // The root's tag held the layout marker that bind checks. It is cleared here, before
        // setRootTag links this binding to the root.
        this.activityMainMainLay.setTag(null);
        this.delete1 = (ImageView) bindings[15];
        this.doctor = (EditText) bindings[20];
        this.doctorll = (LinearLayout) bindings[19];
        this.drug1 = (EditText) bindings[13];
        this.drugNum1 = (EditText) bindings[14];
        this.drugSys = (Button) bindings[12];
        this.drugll = (LinearLayout) bindings[16];
        this.scrollview = (ScrollView) bindings[2];
        this.sure = (Button) bindings[21];
        this.toolbar = (Toolbar) bindings[1];
        this.where = (EditText) bindings[18];
        this.wherell = (LinearLayout) bindings[17];
        this.xinlv = (EditText) bindings[7];
        this.xuetang = (EditText) bindings[10];
        this.xuetangChoose = (Button) bindings[11];
        this.xuetangW = (Button) bindings[9];
        this.xuetangt = (TextView) bindings[8];
        this.xueya = (Button) bindings[4];
        this.xueyaH = (EditText) bindings[5];
        this.xueyaL = (EditText) bindings[6];
        this.xueyat = (TextView) bindings[3];
        setRootTag(root);
        // Queues the first rebind, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, listed as flag 0 in the mapping at the end of the class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The layout declares no variables, so no id is accepted and false comes back for every call.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so an invalidateAll on another
            // thread lands either before or after this pass and is not half applied. No view here
            // takes a bound value, so clearing the flags is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityAddPatientdataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddPatientdataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddPatientdataBinding) DataBindingUtil.inflate(inflater, oijk.com.oijk.R.layout.activity_add_patientdata, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddPatientdataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddPatientdataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(oijk.com.oijk.R.layout.activity_add_patientdata, null, false), bindingComponent);
    }
    public static ActivityAddPatientdataBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddPatientdataBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of this layout, whose tag is exactly this string. Any other view,
        // including one whose tag is null, makes bind throw RuntimeException.
        if (!"layout/activity_add_patientdata_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddPatientdataBinding(bindingComponent, view);
    }
    
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
