/*
 * Concrete private-chat component that logs the lifecycle callbacks and otherwise passes each one
 * to AbstractPrivateChatComponent unchanged. newInstance returns a new instance with no arguments
 * set.
 */
package com.yy.mobile.plugin.livebasebiz.privatechat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.util.log.MLog;

public class PrivateChatComponent extends AbstractPrivateChatComponent {

  public static final    String TAG       = "PrivateChatComponent";
  public static final    String EXTRA_UID = "extra_uid";

  public static PrivateChatComponent newInstance() {
    PrivateChatComponent privateChatComponent = new PrivateChatComponent();
    return privateChatComponent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The log line comes before super, so it appears even if the parent's setup throws.
    MLog.debug(TAG, "onCreated");
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    MLog.debug(TAG, "onDestroy");
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    MLog.debug(TAG, "onDestroyView");
    super.onDestroyView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    MLog.info(TAG, "onCreateView");
    // The parent builds the view, and it is returned unchanged.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

}
