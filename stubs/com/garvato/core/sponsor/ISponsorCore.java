package com.garvato.core.sponsor;

import com.garvato.core.sponsor.bean.CancelSponsorRsp;
import com.garvato.core.sponsor.bean.QuerySponsorInfoRsp;
import com.garvato.core.sponsor.bean.SetSponsorAutoPlayRsp;
import com.garvato.core.sponsor.bean.SetSponsorInfoReq;
import com.garvato.core.sponsor.bean.SetSponsorInfoRsp;

import io.reactivex.Flowable;

/** Stand-in for the host app's com.garvato.core.sponsor.ISponsorCore: the sponsor core the plug-in implements. */
public interface ISponsorCore {
    Flowable<QuerySponsorInfoRsp> querySponsorInfoReq();

    Flowable<SetSponsorInfoRsp> setSponsorInfoReq(SetSponsorInfoReq req);

    Flowable<CancelSponsorRsp> cancelSponsorPlay();

    Flowable<SetSponsorAutoPlayRsp> setAutoPlayReq(boolean autoPlay);
}
