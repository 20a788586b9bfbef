package unnamed;

import com.garrilix.common.bean.FirstEnterInfoBean;

/**
 * Keeps the figures of one authorisation (binding WeChat or Alipay for a withdrawal) until they are
 * reported: its type (0 WeChat, 1 Alipay), whether the user had to tap to bind (isClick), the result
 * (1 bound, 0 failed, 2 bound before), when it started and how long it took (ms), and the red-rain
 * page's user it was asked from.
 */
public class AuthorizeTracker {

    private static final AuthorizeTracker INSTANCE = new AuthorizeTracker();

    private FirstEnterInfoBean firstEnterInfo;
    private int type;
    private int isClick;
    private int result;
    private long startTime;
    private long duration;

    public static AuthorizeTracker getInstance() {
        return INSTANCE;
    }

    public FirstEnterInfoBean getFirstEnterInfo() {
        return firstEnterInfo;
    }

    public void setFirstEnterInfo(FirstEnterInfoBean firstEnterInfo) {
        this.firstEnterInfo = firstEnterInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
