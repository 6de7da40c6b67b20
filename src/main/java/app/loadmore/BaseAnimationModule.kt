package app.loadmore

import base.BaseAdapter

/**
 * The adapter is not stored, so the class holds no state.
 */
class BaseAnimationModule(adapter: BaseAdapter<*, *>){}
