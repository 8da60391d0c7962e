package com.garvato.core.sponsor.bean;

/** Stand-in for the host app's com.garvato.core.sponsor.bean.AddSponsorRsp: only what this plug-in calls. */
public class AddSponsorRsp {
}
