package com.yy.mobile.livebizwrapper.newgeneral;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/** Stand-in for the host app's GeneralLeaveChannelComponent: the leave-channel component of the new-general template; the host's button is not rebuilt. */
public class GeneralLeaveChannelComponent extends Component {
}
