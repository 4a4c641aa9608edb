/*
 * Base dialog fragment that records the screen size, keeps one root view across view recreations
 * and consumes touches that reach that root. Subclasses build the root by assigning mainLay in
 * onViewCreatedEx, which runs only the first time a view is needed.
 */
package oijk.com.oijk.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends AppCompatDialogFragment implements View.OnTouchListener{

    public int displayWidth,displayHeigth;
    public View mainLay;
    public Activity parentActivity;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getActivity is attached when onCreateView runs; the display size is read through it.
        parentActivity = getActivity();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        parentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayWidth= displayMetrics.widthPixels;
        displayHeigth= displayMetrics.heightPixels;
        // A kept root is detached from its old parent so it can be returned again without the
        // "child already has a parent" error.
        if (mainLay!=null){
            ViewGroup mParent = (ViewGroup)mainLay.getParent();
            if (mParent!=null){
                mParent.removeView(mainLay);
            }
        }else{
            // If the subclass does not assign mainLay here, null is returned and no touch listener
            // is set.
            onViewCreatedEx(inflater, container, savedInstanceState);
        }
        if (mainLay!=null) {
            mainLay.setOnTouchListener(this);
        }
        return mainLay;
    }

    protected abstract void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true stops touches that reach the root and are not handled by its children
        // from passing to views behind the fragment.
        return true;
    }

    public void onResume() {
        super.onResume();
    }
    public void onPause() {
        super.onPause();
    }

}
