package tasks

import base.BaseActivity

/** Work a screen posts to its root view, to run once the view is laid out; [kind] 1 loads its banner. */
class PostedTask(private val activity: BaseActivity<*>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.loadBanner()
        }
    }
}
