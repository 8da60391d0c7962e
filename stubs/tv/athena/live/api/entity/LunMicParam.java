/** Stand-in for the athena live SDK's LunMicParam: the params of a lun-mic (turn-taking mic) start-live call. */
package tv.athena.live.api.entity;

public class LunMicParam extends AbsLiveParam {
}
