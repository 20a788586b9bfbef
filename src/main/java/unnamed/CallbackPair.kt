package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.ApiCallback

/**
 * A server call's two outcomes as two lambdas: the answer (null when the server sent none) or
 * why it failed.
 */
class CallbackPair<T>(
    val success: (T?) -> Unit,
    val failure: (RequestFailModel) -> Unit
) : ApiCallback<T> {

    override fun answered(data: T?, msg: String) = success(data)

    override fun failed(fail: RequestFailModel) = failure(fail)
}
