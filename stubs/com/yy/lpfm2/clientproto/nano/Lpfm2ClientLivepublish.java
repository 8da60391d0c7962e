package com.yy.lpfm2.clientproto.nano;

/** Stand-in for the host app's com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish: only what this plug-in calls. */
public class Lpfm2ClientLivepublish {
}
