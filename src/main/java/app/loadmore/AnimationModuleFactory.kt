package app.loadmore

import base.BaseAdapter

interface AnimationModuleFactory {
    companion object {
        /**
         * Builds a new module on every call; nothing is cached or shared.
         */
        fun createAnimationModule(adapter: BaseAdapter<*, *>): BaseAnimationModule {
            return BaseAnimationModule(adapter)
        }
    }
}
