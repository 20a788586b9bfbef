package com.garrilix.common.network;

/**
 * The state of a page loaded from the server: loading, loaded, empty or failed, with the data
 * (kept while a reload is running or after it failed) and the texts and picture the default page
 * shows. Written in Java because its callers read it both as properties and through getters, and
 * build it through {@code PageState}, {@code PageState.Factory} and {@code PageState.Companion}.
 */
public class PageState<T> {

    private final Status status;
    private final T data;
    private final String msg;
    private final String subMsg;
    private final int imgRes;
    private final String btnText;

    private PageState(Status status, T data, String msg, String subMsg, int imgRes, String btnText) {
        this.status = status;
        this.data = data;
        this.msg = msg;
        this.subMsg = subMsg;
        this.imgRes = imgRes;
        this.btnText = btnText;
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getBtnText() {
        return btnText;
    }

    public static <T> PageState<T> loading(T data) {
        return new PageState<>(Status.LOADING, data, "", "", 0, "");
    }

    public static <T> PageState<T> success(T data) {
        return new PageState<>(Status.SUCCESS, data, "", "", 0, "");
    }

    public static <T> PageState<T> error(String msg) {
        return error(msg, null, "", 0);
    }

    public static <T> PageState<T> error(String msg, T data, String subMsg, int imgRes) {
        return new PageState<>(Status.FAIL, data, msg, subMsg, imgRes, "");
    }

    public static <T> PageState<T> empty(T data, String msg, String subMsg, int imgRes) {
        return empty(data, msg, subMsg, imgRes, "");
    }

    public static <T> PageState<T> empty(T data, String msg, String subMsg, int imgRes, String btnText) {
        return new PageState<>(Status.EMPTY, data, msg, subMsg, imgRes, btnText);
    }

    public static <T> PageState<T> emptyState(T data, String msg, String subMsg, int imgRes) {
        return empty(data, msg, subMsg, imgRes);
    }

    /** The same factories, for the callers that name them {@code PageState.Factory.x(...)}. */
    public static final class Factory {

        private Factory() {
        }

        public static <T> PageState<T> loading(T data) {
            return PageState.loading(data);
        }

        public static <T> PageState<T> success(T data) {
            return PageState.success(data);
        }

        public static <T> PageState<T> error(String msg, T data, String subMsg, int imgRes) {
            return PageState.error(msg, data, subMsg, imgRes);
        }

        public static <T> PageState<T> empty(T data, String msg, String subMsg, int imgRes) {
            return PageState.empty(data, msg, subMsg, imgRes);
        }

        public static <T> PageState<T> empty(T data, String msg, String subMsg, int imgRes, String btnText) {
            return PageState.empty(data, msg, subMsg, imgRes, btnText);
        }
    }

    /** The factories the Java callers name {@code PageState.Companion.x(...)}. */
    public static final class Companion {

        private Companion() {
        }

        public static <T> PageState<T> showLoading(T data, String msg) {
            return new PageState<>(Status.LOADING, data, msg, "", 0, "");
        }

        public static <T> PageState<T> showError(String msg, T data, String subMsg, int imgRes) {
            return PageState.error(msg, data, subMsg, imgRes);
        }

        public static <T> PageState<T> success(T data) {
            return PageState.success(data);
        }
    }
}
