/** Stand-in for the athena live SDK's LiveConfig: one publish gear and its resolution. */
package tv.athena.live.streamanagerchor.bean;

public class LiveConfig {
    public int gear;
    public int width;
    public int height;

    public LiveConfig(int gear, int width, int height) {
        this.gear = gear;
        this.width = width;
        this.height = height;
    }
}
