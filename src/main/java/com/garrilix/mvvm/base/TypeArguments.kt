package com.garrilix.mvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.ParameterizedType

/**
 * The class given for a type parameter of [owner]'s base class: the first class argument, walking up
 * from [owner]'s own class, that is a [bound].
 */
internal fun <T> typeArgument(owner: Any, bound: Class<T>): Class<out T> {
    var cls: Class<*>? = owner.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            for (argument in type.actualTypeArguments) {
                if (argument is Class<*> && bound.isAssignableFrom(argument)) {
                    @Suppress("UNCHECKED_CAST")
                    return argument as Class<out T>
                }
            }
        }
        cls = cls.superclass
    }
    throw IllegalStateException("${owner.javaClass.name} names no ${bound.simpleName} type argument")
}

/** The view model of the owner's VM type argument, kept in the owner's view model store. */
internal fun <VM : ViewModel> createViewModel(owner: ViewModelStoreOwner): VM {
    @Suppress("UNCHECKED_CAST")
    val vmClass = typeArgument(owner, ViewModel::class.java) as Class<VM>
    return ViewModelProvider(owner).get(vmClass)
}

/**
 * Inflates the owner's binding: from [layoutId] when it is not 0, otherwise with the static
 * `inflate(LayoutInflater, ViewGroup, boolean)` of the owner's DB type argument.
 */
internal fun <DB : ViewDataBinding> inflateBinding(
    owner: Any, layoutId: Int, inflater: LayoutInflater, parent: ViewGroup?
): DB {
    if (layoutId != 0) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }
    val bindingClass = typeArgument(owner, ViewDataBinding::class.java)
    val inflate = bindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    @Suppress("UNCHECKED_CAST")
    return inflate.invoke(null, inflater, parent, false) as DB
}
