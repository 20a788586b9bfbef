package unnamed;

/**
 * Posted when a dialog closes: the tag of the dialog and the result it closed with (null when it
 * was dismissed without one).
 */
public class CloseDialogEvent {

    private final String tag;
    private final Object result;

    public CloseDialogEvent(String tag, Object result) {
        this.tag = tag;
        this.result = result;
    }

    public String getTag() {
        return tag;
    }

    public Object getResult() {
        return result;
    }
}
