package unnamed;

import com.garrilix.common.bean.RequestFailModel;
import com.garrilix.common.network.ApiCallback;

/**
 * Holds the Java-shaped callback of the smdr and jxjb screens' server calls (made through
 * {@link com.garrilix.common.network.ApiClient}); a Java interface, as its Kotlin implementers
 * take its message both as {@code String} and as {@code String?}.
 */
public final class ApiRequest {

    private ApiRequest() {
    }

    /** Success with the envelope's code and message, or failure (the first flag is always false). */
    public interface RequestCallback<T> extends ApiCallback<T> {

        void onFailed(boolean isFromCache, int code, String msg);

        void onSuccess(T data, int code, String msg);

        @Override
        default void answered(T data, String msg) {
            onSuccess(data, 200, msg);
        }

        @Override
        default void failed(RequestFailModel fail) {
            onFailed(false, fail.getCode(), fail.getErrMsg());
        }
    }
}
