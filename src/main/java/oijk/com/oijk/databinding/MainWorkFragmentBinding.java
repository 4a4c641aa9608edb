/*
 * Binds the work screen layout and exposes its ten id-located views as public fields, with no data
 * expressions behind them. It observes no objects and accepts only an ignored baseData variable.
 * Because of that, its setters, onFieldChange and executeBindings only maintain the dirty-flag
 * state and never change a view.
 */
package oijk.com.oijk.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.view.widget.Compaser.ComposerLayout;

public class MainWorkFragmentBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can find views by id.
     * Slot 0, the root, is not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.center_point, 1);
        sViewsWithIds.put(R.id.work_bg_lay, 2);
        sViewsWithIds.put(R.id.work_fragment_lTitleT, 3);
        sViewsWithIds.put(R.id.main_work_loveComposer, 4);
        sViewsWithIds.put(R.id.love, 5);
        sViewsWithIds.put(R.id.gzz_txl, 6);
        sViewsWithIds.put(R.id.gzz_jbzzcx, 7);
        sViewsWithIds.put(R.id.gzz_wdbr, 8);
        sViewsWithIds.put(R.id.gzz_ypcx, 9);
        sViewsWithIds.put(R.id.gxx_yygl, 10);
    }
    // views
    public final android.widget.ImageView centerPoint;
    public final android.widget.TextView gxxYygl;
    public final android.widget.TextView gzzJbzzcx;
    public final android.widget.TextView gzzTxl;
    public final android.widget.TextView gzzWdbr;
    public final android.widget.TextView gzzYpcx;
    public final android.widget.ImageView love;
    public final ComposerLayout mainWorkLoveComposer;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout workBgLay;
    public final android.widget.TextView workFragmentLTitleT;

    private long mDirtyFlags = -1;
    public MainWorkFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No object is observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // There are 11 slots: the root at 0 plus the ten ids above. Only the root's tag is
        // cleared; the other views are looked up through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.centerPoint = (android.widget.ImageView) bindings[1];
        this.gxxYygl = (android.widget.TextView) bindings[10];
        this.gzzJbzzcx = (android.widget.TextView) bindings[7];
        this.gzzTxl = (android.widget.TextView) bindings[6];
        this.gzzWdbr = (android.widget.TextView) bindings[8];
        this.gzzYpcx = (android.widget.TextView) bindings[9];
        this.love = (android.widget.ImageView) bindings[5];
        this.mainWorkLoveComposer = (ComposerLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.workBgLay = (android.widget.RelativeLayout) bindings[2];
        this.workFragmentLTitleT = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever assigned here. It marks a pass that changes no view but
                // makes hasPendingBindings true until that pass runs.
                mDirtyFlags = 0x2L;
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
     * BR.baseData is accepted but ignored, matching the no-op setBaseData, so a shared caller can set it
     * on either binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.baseData : {
                return true;
            }
        }
        return false;
    }

    public void setBaseData(BaseData baseData) {
    }
    public BaseData getBaseData() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is nothing observed to react to, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data, so the pass only takes and clears the flags.
        // hasPendingBindings then returns false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static MainWorkFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainWorkFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MainWorkFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.main_work_fragment, root, attachToRoot, bindingComponent);
    }
    public static MainWorkFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then goes through bind so the root tag is checked before
     * the fields are set.
     */
    public static MainWorkFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_work_fragment, null, false), bindingComponent);
    }
    public static MainWorkFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainWorkFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // This rejects a view inflated from any other layout, since its root tag will not match;
        // the exception text shows the tag that was found.
        if (!"layout/main_work_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainWorkFragmentBinding(bindingComponent, view);
    }
}
