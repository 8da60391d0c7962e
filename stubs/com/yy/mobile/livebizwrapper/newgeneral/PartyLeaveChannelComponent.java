package com.yy.mobile.livebizwrapper.newgeneral;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/** Stand-in for the host app's PartyLeaveChannelComponent: the leave-channel component of the annual-festival (party) template; the host's button is not rebuilt. */
public class PartyLeaveChannelComponent extends Component {
}
