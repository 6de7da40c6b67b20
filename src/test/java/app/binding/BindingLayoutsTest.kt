package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.phonetracker.location.share.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every layout whose binding class is in the build, inflated and bound the way the mapper binds it
 * (`new XBinding(root, component)`), or through its view-binding holder's inflate. The binding
 * must find every view it looks up: each tagged view is claimed (its tag cleared), and each view
 * field is set.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    )

    private fun <T : ViewDataBinding> bind(layout: Int, newBinding: (View) -> T): T {
        val root = inflater.inflate(layout, null, false)
        val binding = newBinding(root)
        assertSame(root, binding.root)
        assertSame(binding, root.getTag(R.id.dataBinding))
        assertNoTagLeft(root)
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
        return binding
    }

    /** mapBindings hands each `layout/..._0` and `binding_N` view to the binding, which clears the tag. */
    private fun assertNoTagLeft(view: View) {
        val tag = view.tag
        assertFalse("view ${view.javaClass.simpleName} still tagged $tag",
            tag is String && (tag.startsWith("binding_") || tag.startsWith("layout/")))
        if (view is ViewGroup) for (i in 0 until view.childCount) assertNoTagLeft(view.getChildAt(i))
    }

    @Test
    fun toolbarAndTipLayoutsBind() {
        val toolbar = bind(R.layout.include_toolbar) { BackTitleBinding(it, null) }
        assertSame(toolbar.root, toolbar.toolbar)
        bind(R.layout.pop_map_com_tip) { TitleTriangleBinding(it, null) }
        bind(R.layout.include_map_add_friends) { AddFriendsBinding3(it, null) }
    }

    @Test
    fun dialogLayoutsBindTheirViews() {
        val delete = bind(R.layout.fragment_delete_place) { DialogBinding(it, null) }
        assertEquals(R.id.tv_cancel, delete.titleText.id)
        assertEquals(R.id.tv_ok, delete.contentText.id)

        val rename = bind(R.layout.fragment_dialog_rename) { EditDialogImplBinding(it, null) }
        assertEquals(R.id.et_input, rename.inputField.id)
        assertEquals(R.id.iv_close, rename.closeIcon.id)
        assertEquals(R.id.tv_cancel, rename.cancelButton.id)
        assertEquals(R.id.tv_ok, rename.okButton.id)

        val mapType = bind(R.layout.fragment_dialog_map_type) { MapTypeLayoutBinding(it, null) }
        assertEquals(R.id.cv_type1, mapType.type1Card.id)
        assertEquals(R.id.cv_type2, mapType.type2Card.id)
        assertEquals(R.id.ll_map_type1, mapType.type1Layout.id)
        assertEquals(R.id.ll_map_type2, mapType.type2Layout.id)
        assertSame(mapType.root, mapType.mapLayout)

        val score = bind(R.layout.fragment_dialog_app_score) { RatingDialogBindingImpl(it, null) }
        val stars = listOf(score.ivScore1, score.ivScore2, score.ivScore3, score.ivScore4, score.ivScore5)
        assertEquals(listOf(R.id.iv_score1, R.id.iv_score2, R.id.iv_score3, R.id.iv_score4, R.id.iv_score5), stars.map { it.id })
        val filled = listOf(score.ivScore11, score.ivScore22, score.ivScore33, score.ivScore44, score.ivScore55)
        assertEquals(listOf(R.id.iv_score11, R.id.iv_score22, R.id.iv_score33, R.id.iv_score44, R.id.iv_score55), filled.map { it.id })
        assertEquals(R.id.fl_ratingBar, score.flRoot.id)
        assertEquals(R.id.ratingBar1, score.ratingBar1.id)
        assertEquals(R.id.iv_close, score.ivClose.id)
        assertEquals(R.id.tv_commit, score.tvCommit.id)

        val test = bind(R.layout.dialog_notification_test) { WeatherSettingsBinding(it, null) }
        assertEquals(
            listOf(R.id.tv_all_notification, R.id.tv_area_in, R.id.tv_area_out, R.id.tv_electricity, R.id.tv_heartbeat,
                R.id.tv_wake_up, R.id.tv_weather, R.id.tv_weather_alter, R.id.tv_weather_alter_friend, R.id.tv_weather_friend),
            listOf(test.tvAllNotification, test.tvAreaIn, test.tvAreaOut, test.tvElectricity, test.tvHeartbeat,
                test.tvWakeUp, test.tvWeather, test.tvWeatherAlter, test.tvWeatherAlterFriend, test.tvWeatherFriend).map { it.id }
        )
    }

    @Test
    fun libraryViewLayoutsBind() {
        val loading = bind(R.layout.dialog_loading) { LottieProBinding(it, null) }
        assertSame(loading.root, loading.lottieContainer)

        val scanner = bind(R.layout.activity_zxing_layout) { ScannerBinding(it, null) }
        assertEquals(R.id.view_scanner, scanner.scannerView.id)
        assertEquals(R.id.view_close, scanner.closeButton.id)
        assertEquals(R.id.view_camera, scanner.cameraButton.id)
        assertEquals(R.id.view_flash, scanner.flashButton.id)
    }

    @Test
    fun viewBindingHoldersInflateTheirLayouts() {
        val notify = ImageTextBinding.inflate(inflater)
        assertEquals(R.id.iv_icon, notify.iconView.id)
        assertEquals(R.id.tv_subtitle, notify.subtitleView.id)
        assertEquals(R.id.tv_title, notify.titleView.id)

        val card = ProfileCardBinding.inflate(inflater)
        assertEquals(R.id.iv_avatar, card.avatarView.id)
        assertEquals(R.id.ll_info, card.infoLayout.id)
        assertEquals(R.id.fl_footer, card.footerLayout.id)
        assertEquals(R.id.tv_name, card.nameView.id)

        assertNotNull(LinearRootBinding.inflate(inflater).rootView)
    }
}
