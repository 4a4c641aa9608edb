// Stand-in's own class (no such class in the IM SDK, Alibaba Baichuan / OpenIM): an activity that
// hosts one of the kit's fragments, made from its intent's extras.
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

public abstract class KitHostActivity extends AppCompatActivity {
    /** Fixed (not a resource id) so that a recreated activity finds its fragment again. */
    static final int CONTAINER_ID = 0x00ff1001;

    protected abstract Fragment createFragment(Bundle extras);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, createFragment(extras)).commit();
        }
    }
}
