/*
 * Companion factory that returns a new BaseAnimationModule for the given adapter on every call.
 */
package app.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter as BaseAdapter

interface AnimationModuleFactory {
    companion object {
        fun createAnimationModule(adapter: BaseAdapter<*, *>): BaseAnimationModule {
            return BaseAnimationModule(adapter)
        }
    }
}
