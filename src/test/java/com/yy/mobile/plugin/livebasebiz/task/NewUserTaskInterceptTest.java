/*
 * Follows the new-user task intercept core as it decides whether a retain popup may show: the
 * wechat one first, then the cash one, each only once. A true answer writes a per-popup flag to
 * CommonPref and posts an IWebViewRunJsFunEvent on RxBus, which the test captures with a
 * TestSubscriber. The config holding both retain URLs sits on the new-user task core. tearDown
 * clears the subscription, the pref keys, the register and cash flags, the wechat subscribe flag
 * and the config.
 */
package com.yy.mobile.plugin.livebasebiz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvato.core.CoreFactory;
import com.garvato.core.task.INewUserTaskCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.IWebViewRunJsFunEvent;
import com.yy.mobile.livebizwrapper.task.INewUserTaskInterceptCore;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.util.pref.CommonPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class NewUserTaskInterceptTest {
    private NewUserTaskInterceptCoreImpl core;
    private INewUserTaskCore task;
    private TestSubscriber<IWebViewRunJsFunEvent> js;

    @Before
    public void setUp() {
        PluginHost.start();
        // the host app inits ARouter at start; Robolectric's package has no versionName, which ARouter reads
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0";
        ARouter.init(RuntimeEnvironment.getApplication());
        // Cast to the implementation for setTaskRegister and isShowCashPop, which the test uses to
        // set state.
        core = (NewUserTaskInterceptCoreImpl) CoreFactory.getCore(INewUserTaskInterceptCore.class);
        task = CoreFactory.getCore(INewUserTaskCore.class);
        INewUserTaskCore.ConfigInfo config = new INewUserTaskCore.ConfigInfo();
        config.wechatRetainUrl = "/task/wechatRetain";
        config.cashTaskRetainUrlInRoom = "/task/cashRetain";
        task.setConfigInfo(config);
        // Subscribed before any call, so every posted js event is recorded in order.
        js = RxBus.getDefault().register(IWebViewRunJsFunEvent.class).test();
    }

    @After
    public void tearDown() {
        js.dispose();
        CommonPref.instance().remove("task_we_pop_sp_key");
        CommonPref.instance().remove("task_cash_pop_sp_key");
        core.setTaskRegister(false);
        core.isShowCashPop(false);
        task.setWxSubscribe(false);
        task.setConfigInfo(null);
    }

    @Test
    public void wechatThenCashRetainPopupShowOnceEachWhenRegistered() {
        // The task is not registered yet, so no popup shows.
        assertFalse(core.canShowNewUserTaskPop());
        core.setTaskRegister(true);
        // An empty wechat URL also blocks the popup and must not set the shown-once flag.
        task.getConfigInfo().wechatRetainUrl = "";
        assertFalse(core.canShowNewUserTaskPop());
        assertFalse(CommonPref.instance().getBoolean("task_we_pop_sp_key", false));
        task.getConfigInfo().wechatRetainUrl = "/task/wechatRetain";

        // The first allowed call marks the wechat popup as shown and asks the web page to run
        // showRetainPopup with show set to 1.
        assertTrue(core.canShowNewUserTaskPop());
        assertTrue(CommonPref.instance().getBoolean("task_we_pop_sp_key", false));
        assertEquals("showRetainPopup", js.values().get(0).funName);
        assertEquals("{\"show\":\"1\"}", js.values().get(0).jsonData);
        // The flag that is now set keeps the wechat popup from showing twice.
        assertFalse(core.canShowNewUserTaskPop());

        task.setWxSubscribe(true);
        // Once the user is subscribed on wechat, the cash popup still needs its own flag turned
        // on.
        assertFalse(core.canShowNewUserTaskPop());
        core.isShowCashPop(true);
        assertTrue(core.canShowNewUserTaskPop());
        assertTrue(CommonPref.instance().getBoolean("task_cash_pop_sp_key", false));
        // Two events in total, one per popup.
        assertEquals(2, js.valueCount());
        assertFalse(core.canShowNewUserTaskPop());
    }
}
