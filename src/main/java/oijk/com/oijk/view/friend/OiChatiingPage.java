/*
 * Chat-page customization whose title hook only defers to the base class, so the kit's default
 * title is used unchanged.
 */
package oijk.com.oijk.view.friend;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;

public class OiChatiingPage extends IMChattingPageUI {
    public OiChatiingPage(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Returns whatever the base class builds from the same four arguments.
     */
    @Override
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return super.getCustomTitleView(fragment, context, inflater, conversation);
    }
}
