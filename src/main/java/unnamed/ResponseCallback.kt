package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.ApiCallback

/**
 * Takes a server call's answer only (null when the server sent none); a failed call calls nothing.
 */
fun interface ResponseCallback<T> : ApiCallback<T> {

    fun onResult(data: T?)

    override fun answered(data: T?, msg: String) = onResult(data)

    override fun failed(fail: RequestFailModel) {}
}
