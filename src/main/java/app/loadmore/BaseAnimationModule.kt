/*
 * Takes an adapter as a plain constructor parameter and holds no state.
 */
package app.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter as BaseAdapter

class BaseAnimationModule(adapter: BaseAdapter<*, *>){}
