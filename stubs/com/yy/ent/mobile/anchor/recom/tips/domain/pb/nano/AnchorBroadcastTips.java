package com.yy.ent.mobile.anchor.recom.tips.domain.pb.nano;

/** Stand-in for the host app's com.yy.ent.mobile.anchor.recom.tips.domain.pb.nano.AnchorBroadcastTips: only what this plug-in calls. */
public class AnchorBroadcastTips {
}
