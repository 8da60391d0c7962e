/*
 * Shows a centred dialog of fixed size (324 by 321 dp) that hosts a web page inside a child web
 * fragment created through the main-plugin bridge. Page-load callbacks switch between the web
 * container and a reload view. isLoadFailed blocks a later page-finished callback from showing the
 * web view after an error. Tapping reload clears that flag and requests the same URL again.
 * Callers use the ICompeteBenchBehavior methods to show or hide the dialog and to register the
 * listener that onDismiss notifies. The listener must be set before the dialog closes to receive
 * that call.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.livebasebiz.help.WebViewEventListener;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.slidefunction.bench.ICompeteBenchBehavior;
import com.yy.mobile.plugin.livebasebiz.slidefunction.bench.OnCompeteBenchDismissListener;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.garvato.core.CoreFactory;
import com.garvato.core.businesstranport.IBridgeToMainPluginCore;

public class CompeteBenchPopupComponent extends PopupComponent implements ICompeteBenchBehavior {
    public static final String TAG = "Compete_Bench_Popup_Component";

    /**
     * Public and mutable; both the first load and every reload read it, so a change takes effect
     * on the next load.
     */
    public static String LINK_COMPETE_BENCH_GAME_URL = "https://act.example/act/benchGame.html";

    private View mWebviewLayout;
    private View mBenchReloadView;
    private BaseLinkFragment mBaseLinkFragment;
    private IWebViewFragmentInterface mWebViewFragmentInterface;

    /**
     * Set by onPageFinished and cleared by errors; while true, the reload view ignores taps.
     */
    private boolean isLoadSuccessed = false;
    /**
     * Set by onReceivedError; while true, onPageFinished does nothing, so an error page that
     * finishes loading cannot reveal the web view.
     */
    private boolean isLoadFailed = false;

    private OnCompeteBenchDismissListener mOnCompeteBenchDismissListener;

    public static CompeteBenchPopupComponent newInstance(){
        CompeteBenchPopupComponent benchGameComponent = new CompeteBenchPopupComponent();
        return benchGameComponent;
    }

    @Override
    public void showBenchPopupComponent(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    @Override
    public void hideBenchPopupComponent() {
        // Allows hiding even after the host has saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void setListener(OnCompeteBenchDismissListener listener) {
        mOnCompeteBenchDismissListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mDialog.getWindow().setWindowAnimations(R.style.slide_shake_animation);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Converts dp to pixels with the activity's metrics, so the box keeps the same physical
        // size on any density; this needs the fragment attached to an activity.
        mDialog.getWindow().setLayout((int)ResolutionUtils.convertDpToPixel(324, getActivity()),
                (int)ResolutionUtils.convertDpToPixel(321, getActivity()));
        // No dimming behind, and the centred gravity places the box in the middle of the screen.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        try {
            // The null root means any layout params on the layout's root are dropped; the window
            // size set in onCreateDialog governs.
            rootView = inflater.inflate(R.layout.fragment_bench_popup_component, null);
        } catch (InflateException e) {
            MLog.error(TAG, "onCreateView ", e);
            return rootView;
        } catch (OutOfMemoryError e) {
            MLog.error(TAG, "onCreateView ", e);
            return rootView;
        }

        if(rootView == null) {
            return rootView;
        }

        mWebviewLayout = rootView.findViewById(R.id.rl_webview_layout);

        mBenchReloadView = rootView.findViewById(R.id.ll_bench_reload_layout);
        mBenchReloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when no load has succeeded; clearing isLoadFailed first lets the
                // retry's onPageFinished switch the views back.
                if (!isLoadSuccessed && mWebViewFragmentInterface != null) {
                    isLoadFailed = false;
                    mWebViewFragmentInterface.setUrl(LINK_COMPETE_BENCH_GAME_URL);
                }
            }
        });

        rootView.findViewById(R.id.tv_bench_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Reset on each view creation, so the state from an earlier view cannot affect the new
        // one.
        isLoadSuccessed = false;
        isLoadFailed = false;
        IBridgeToMainPluginCore bridgeToMainPluginCore = CoreFactory.getCore(IBridgeToMainPluginCore.class);
        // Without the bridge, no web fragment is created, and only the layout and close button
        // work.
        if (bridgeToMainPluginCore != null){
            mBaseLinkFragment = bridgeToMainPluginCore.createWebViewFragment(LINK_COMPETE_BENCH_GAME_URL, true);
        }

        if(mBaseLinkFragment != null){
            mWebViewFragmentInterface = bridgeToMainPluginCore.getWebViewFragmentMethod(mBaseLinkFragment);
            if(mWebViewFragmentInterface != null){
                // Pull-to-refresh is turned off; reloading is done only through the reload view.
                mWebViewFragmentInterface.setEnablePullRefresh(false);
                mWebViewFragmentInterface.setWebViewEventLister(new com.duowan.mobile.livebasebiz.help.WebViewEventListener() {
                    public void onViewCreated(View view) {
                        if (mWebViewFragmentInterface != null) {
                            WebView webView = mWebViewFragmentInterface.getWebView();
                            if (webView != null) {
                                // Hides both scrollbars once the web view exists; this waits for
                                // onViewCreated because getWebView is read only at that point.
                                webView.setHorizontalScrollBarEnabled(false);
                                webView.setVerticalScrollBarEnabled(false);
                            }
                        }
                    }

                    public void onPageFinished(WebView view, String url) {
                        if (isLoadFailed) {
                            return;
                        }
                        isLoadSuccessed = true;
                        if(mBenchReloadView != null && mWebviewLayout != null) {
                            mWebviewLayout.setVisibility(View.VISIBLE);
                            mBenchReloadView.setVisibility(View.GONE);
                        }
                    }

                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        isLoadSuccessed = false;
                        isLoadFailed = true;
                        if(mBenchReloadView != null && mWebviewLayout != null) {
                            mWebviewLayout.setVisibility(View.GONE);
                            mBenchReloadView.setVisibility(View.VISIBLE);
                        }
                        MLog.error(TAG, "onReceivedError errorCode = " + errorCode + " description = " + description + " failingUrl = " + failingUrl);
                    }
                });
            }
        }

        // The child fragment manager ties the web fragment to this dialog's own lifecycle and
        // places it in rl_webview_layout.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mBaseLinkFragment != null) {
            // A detached fragment is reattached, one never added is added to the container, and
            // one already added and attached is left alone.
            if (mBaseLinkFragment.isDetached()) {
                ft.attach(mBaseLinkFragment);
                ft.commitAllowingStateLoss();
            } else if (!mBaseLinkFragment.isAdded()) {
                ft.add(R.id.rl_webview_layout, mBaseLinkFragment);
                ft.commitAllowingStateLoss();
            }
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the base class has handled the dismiss, and a null listener
        // is skipped.
        if(mOnCompeteBenchDismissListener != null){
            mOnCompeteBenchDismissListener.onCompeteBenchDisMiss();
        }
    }
}
