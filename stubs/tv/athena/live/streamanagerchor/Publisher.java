/** Stand-in for the athena live SDK's stream Publisher: only its video state. */
package tv.athena.live.streamanagerchor;

public class Publisher {
    public enum VideoState {
        Idle, Publishing
    }
}
