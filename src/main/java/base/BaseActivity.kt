/*
 * Gives each screen a fixed start-up order and shared lifecycle handling. onCreate applies
 * edge-to-edge for the splash screen and calls the onPreCreate hook. It registers a
 * ConnectivityReceiver that is handed this activity, and pushes the activity onto the
 * ActivityTracker stack. Then it inflates the binding and calls initView and initData. Last, it
 * posts a task and queues a one-time idle callback. finish and onDestroy both remove the activity
 * from the tracker, and onDestroy also unregisters the receiver.
 */
package base

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import tasks.PostedTask
import app.util.setEdgeToEdge
import app.util2.ActivityTracker
import com.syrevel.tracker.ui.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import network.ConnectivityReceiver
import network.NetworkChangeListener
import java.util.Stack

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), CoroutineScope,
    NetworkChangeListener {
    companion object {
        const val NO_FLAGS = 0
        /**
         * Clearing translucent status and enabling system bar background drawing is what lets the
         * statusBarColor assignment show.
         */
        fun applyStatusBar(activity: FragmentActivity, @ColorInt color: Int) {
            val win = activity.window
            win.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            win.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            win.statusBarColor = color
        }
    }

    lateinit var binding: T
    private var connectivityReceiver: ConnectivityReceiver? = null

    open fun onAfterCreate() {
    }

    open fun onPreCreate() {

    }

    override fun onNetworkChanged(isConnected: Boolean) {
    }

    /**
     * Coroutines launched through this scope run on background IO threads, so any view work inside
     * them must switch to the main thread.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO

    override fun finish() {
        super.finish()
        // Removal also happens in onDestroy; a second remove of an absent element just returns
        // false.
        ActivityTracker.activities!!.remove(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isSplashScreen()) {
            window.setEdgeToEdge()
        }
        // Runs before super.onCreate, so neither the binding nor any views exist yet in this hook.
        onPreCreate()
        super.onCreate(savedInstanceState)
        // A mutable box starting at true, passed by reference so the receiver reads and changes
        // the same flag.
        val isFirstBroadcast = Ref.BooleanRef()
        isFirstBroadcast.element = true
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        val receiver = ConnectivityReceiver(isFirstBroadcast, this)
        // From Android 14 the overload with an export flag is used; older versions take the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(receiver, filter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
        // Kept so onDestroy can unregister exactly this instance.
        connectivityReceiver = receiver
        // The shared stack is created lazily by the first activity to start.
        if (ActivityTracker.activities == null) {
            ActivityTracker.activities = Stack()
        }
        ActivityTracker.activities!!.push(this)
        // Unchecked cast: a subclass must return a binding of its own type T from createBinding.
        binding = createBinding() as T
        setContentView(binding.root)
        // Both hooks run after setContentView, so views are reachable, and initView always
        // precedes initData.
        initView()
        initData()
        binding.root.post(PostedTask(this, 1))
        // Its handler runs onIdle at most once, the first time the main queue goes idle.
        Looper.myQueue().addIdleHandler(IdleDismissHandler(this))
    }

    /** Loads the screen's banner ad, once its views are laid out; screens with a banner override it. */
    open fun loadBanner() {
    }

    open fun onIdle() {

    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityTracker.activities!!.remove(this)
        // Null only when registration never happened, so unregistering is skipped then.
        connectivityReceiver?.let {
            unregisterReceiver(it)
        }
    }

    abstract fun createBinding(): ViewBinding

    abstract fun initView()

    abstract fun initData()

    open fun isSplashScreen(): Boolean {
        // Subclasses may override this; by default only SplashActivity gets the edge-to-edge
        // window.
        return this is SplashActivity
    }

    /**
     * With immersive sticky, a swipe shows the bars only briefly and they hide again by
     * themselves.
     */
    fun hideSystemUi() {
        // Assignment replaces every other system UI flag with these ones.
        window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
