// Stand-in for the tab player's load-finished event, which no registry serves. TGActivity (the
// player stand-in) posts it on EventBus once it has read a file; the screens that opened the file
// encode it again when they receive it.
package events;

public class LoadFinishEvent {
    private final String filePath;

    public LoadFinishEvent(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
