/*
 * Plain stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served by any registry here):
 * a timed text (subtitle) cue.
 */
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
