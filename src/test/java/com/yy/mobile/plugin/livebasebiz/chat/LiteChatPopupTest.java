/*
 * Shows the lite chat popup that the plug-in's component API creates inside a plain fragment
 * activity, and checks its two exits. The send button posts a send event, records the text and
 * closes the popup. A tap on the input box posts an event to open the full input, with the draft
 * as hint, and also closes the popup. The test ends by checking that three statistic records for
 * uid 900 were written.
 */
package com.yy.mobile.plugin.livebasebiz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.chatinput.SendChatPresenter;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowChatInputPopEvent;
import com.yy.mobile.livebizwrapper.events.LiteChatSendMessageEvent;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class LiteChatPopupTest {

    /**
     * Creates the popup with the given text, shows it under the tag "lite", and idles the main
     * looper so the fragment transaction runs and requireView has a view.
     */
    private static PopupComponent show(FragmentActivity activity, String text) {
        PopupComponent popup = LiveBizApiManager.getLiveBizComponentApi().createLiteChatPopupComponent(text);
        popup.show(activity.getSupportFragmentManager(), "lite");
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    @Test
    public void sendsTheTextOrOpensTheFullInput() {
        PluginHost.start();
        LoginUtil.setUid(900);
        // A plain FragmentActivity is enough here; no live room is opened.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> events = new ArrayList<>();
        CompositeDisposable subs = new CompositeDisposable(
                RxBus.getDefault().register(LiteChatSendMessageEvent.class).subscribe(events::add),
                RxBus.getDefault().register(ShowChatInputPopEvent.class).subscribe(events::add));
        List<String> stats = CoreFactory.getCore(IHiidoStatisticCore.class).events;

        PopupComponent send = show(activity, "good show");
        View root = send.requireView();
        assertEquals("good show", ((TextView) root.findViewById(R.id.chat_emotion_input_box)).getText().toString());
        // The send completes once the looper runs: the event names lite_chat as its source, and
        // the presenter's last sent message is the popup text.
        root.findViewById(R.id.btn_chat_emotion_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("lite_chat", ((LiteChatSendMessageEvent) events.get(0)).from);
        assertEquals("good show", SendChatPresenter.getSentMessages().get(SendChatPresenter.getSentMessages().size() - 1));
        assertFalse(send.isAdded());

        PopupComponent edit = show(activity, "draft");
        edit.requireView().findViewById(R.id.chat_emotion_input_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("draft", ((ShowChatInputPopEvent) events.get(1)).hint);
        assertFalse(edit.isAdded());
        // Only two events were posted, one per popup.
        assertEquals(2, events.size());
        // containsAll checks only that the three records are present, not their order or count.
        assertTrue(stats.containsAll(List.of("900 51001 0062 {key1=1}", "900 51001 0063 {key1=1}", "900 51001 0064 {key1=1}")));
        subs.dispose();
    }
}
