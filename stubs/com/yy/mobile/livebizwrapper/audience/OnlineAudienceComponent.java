package com.yy.mobile.livebizwrapper.audience;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/** Stand-in for the host app's OnlineAudienceComponent: the base of the online-audience component; the host's audience list is not rebuilt. */
public class OnlineAudienceComponent extends Component {
}
